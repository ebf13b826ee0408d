/*
 * Stores one day of steps and active time, then records every label and series that
 * ChartController sends to a ChartView. Labels are recorded as soon as a period is set, while
 * series arrive only after drain, and this fixes the order of the expected list. Each series entry
 * records its size and chosen keys, so one string checks both the period length and where the data
 * landed.
 */
package com.draratia.app.core;

import static org.junit.Assert.assertEquals;

import android.util.SparseIntArray;
import android.util.SparseLongArray;

import com.draratia.app.core.chart.ChartController;
import com.draratia.app.core.chart.ChartView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChartPresenterTest {
    @Rule
    public StepModuleRule module = new StepModuleRule();

    @Test
    public void periodsLabelsAndSeries() throws Exception {
        StepModuleRule.assumeObjectBox();
        Calendar wednesday = Calendar.getInstance();
        // clear resets every field, so the time is exactly the hour set, with zero minutes and
        // seconds past it.
        wednesday.clear();
        wednesday.set(2026, Calendar.MARCH, 11, 10, 0);
        StepModuleRule.putSteps(wednesday.getTimeInMillis(), 4321);
        StepModuleRule.putActiveTime(wednesday.getTimeInMillis(), 60000L);

        List<String> shown = new ArrayList<>();
        ChartController chart = ComponentFactory.getInstance().createInstance(ChartController.class);
        chart.addListener(new ChartView() {
            public void showLabel(int chartType, String text, boolean previousEnabled, boolean nextEnabled) {
                shown.add(text);
            }

            public void showIntSeries(SparseIntArray data, int chartType, int timeIndex) {
                shown.add("steps " + data.size() + " " + data.get(4) + " " + data.get(11));
            }

            public void showLongSeries(SparseLongArray data, int chartType, int timeIndex) {
                shown.add("active " + data.size() + " " + data.get(10));
            }

            public void showAltIntSeries(SparseIntArray data, int chartType, int timeIndex) {
                shown.add("cups " + data.size());
            }
        });
        chart.setReferenceTime(wednesday.getTimeInMillis());
        // A week of steps: 7 keys, with Wednesday at key 4 holding 4321 and the absent key 11
        // reading 0.
        chart.refreshChart(0, 1);
        StepModuleRule.drain();
        // A month of steps: 31 day keys, with day 11 holding 4321.
        chart.refreshChart(1, 1);
        StepModuleRule.drain();
        // A day of active time: 24 hour keys, with the 10 o'clock hour holding 60000.
        chart.refreshChart(3, 4);
        StepModuleRule.drain();
        // By the expected labels, these move the week view one week back and the year view one
        // year on; no steps are stored there, so both series read 0.
        chart.shiftPeriod(1, 0, 0);
        chart.shiftPeriod(1, 2, 1);
        StepModuleRule.drain();
        // Week keys 1-7 are Sunday to Saturday (Wednesday 4); month keys are days; day keys hours.
        assertEquals(List.of("Mar 08 - Mar 14", "steps 7 4321 0", "Mar", "steps 31 0 4321",
                "Mar 11", "active 24 60000", "Mar 01 - Mar 07", "2027", "steps 7 0 0", "steps 12 0 0"), shown);
    }
}
