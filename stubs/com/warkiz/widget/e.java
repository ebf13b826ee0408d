// Stand-in for IndicatorSeekBar's seek listener (com.warkiz.widget, not served by any registry):
// a(f) while seeking, a(bar) on touch start, b(bar) on touch stop.
package com.warkiz.widget;

public interface e {
    void a(f seekParams);

    void a(IndicatorSeekBar seekBar);

    void b(IndicatorSeekBar seekBar);
}
