// Stand-in for IndicatorSeekBar's seek parameters (com.warkiz.widget, not served by any
// registry): the bar, b = progress, whether the user moved it.
package com.warkiz.widget;

/**
 * Lacks the library's float progress and tick text.
 */
public class f {
    public IndicatorSeekBar a;
    public int b;
    public boolean c;

    public f(IndicatorSeekBar seekBar, int progress, boolean fromUser) {
        a = seekBar;
        b = progress;
        c = fromUser;
    }
}
