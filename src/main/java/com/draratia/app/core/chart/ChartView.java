/*
 * Receives chart output: a period title with previous and next button states, plus integer, long
 * or alternate integer series.
 */
package com.draratia.app.core.chart;

import android.util.SparseIntArray;
import android.util.SparseLongArray;

public interface ChartView {

    void showLabel(int chartType, String text, boolean previousEnabled, boolean nextEnabled);

    void showIntSeries(SparseIntArray data, int chartType, int timeIndex);

    void showLongSeries(SparseLongArray data, int chartType, int timeIndex);

    void showAltIntSeries(SparseIntArray data, int chartType, int timeIndex);

}
