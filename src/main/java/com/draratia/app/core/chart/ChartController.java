/*
 * Chart navigation contract: redraw the current period, move one period back or forward, and set
 * the reference time.
 */
package com.draratia.app.core.chart;

import cm.lib.core.in.g;
import cm.lib.core.in.i;

public interface ChartController extends g, i<ChartView>{

    void refreshChart(int timeIndex, int chartType);

    void shiftPeriod(int chartType, int timeIndex, int direction);

    void setReferenceTime(long referenceTime);
}
