/*
 * Keeps one Calendar per period (day, week, month, year) and, for each redraw or move, builds a
 * period title, decides whether the previous and next buttons have data, and loads the chart
 * series. timeIndex picks the period: 3 is a day, 2 a year, 1 a month, and any other value a week.
 * chartType picks the data: 5 is drink cups, 4 is active time, and any other value is steps.
 * shiftPeriod and refreshChart both pick a calendar's time, then call updateLabel and then
 * loadData. Results go out as lambdas, passed to a, that call ChartView's show methods.
 * setReferenceTime must run before any of these, since it creates the calendars they read.
 */
package com.draratia.app.core.chart;

import android.util.SparseIntArray;
import android.util.SparseLongArray;

import cm.lib.a_2;
import cm.lib.core.im.e;
import cm.lib.core.in.k;
import cm.lib.utils.l;

import com.draratia.app.core.ComponentFactory;
import com.draratia.app.core.stats.ActiveTimeStats;
import com.draratia.app.core.stats.DrinkStats;
import com.draratia.app.core.stats.StepStats;
import com.draratia.app.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ChartPresenter extends e<ChartView> implements ChartController {
    /**
     * The four calendars move independently, so shifting the week leaves the month, day and year
     * where they were. All four are null until setReferenceTime runs.
     */
    private Calendar weekCalendar;
    private Calendar monthCalendar;
    private Calendar yearCalendar;
    private final StepStats stepRepository;
    private final ActiveTimeStats activeTimeRepository;
    private final DrinkStats drinkRepository;
    private Calendar dayCalendar;
    /**
     * Created through a_2 in the constructor, while the three repositories come from
     * ComponentFactory; loadData hands it one request object per load.
     */
    private final k dataLoader;

    public ChartPresenter() {
        super();
        // Only the repositories and loader are set up here; the calendars are not, so navigation
        // before setReferenceTime would dereference null calendars.
        stepRepository = ComponentFactory.getInstance().createInstance(StepStats.class);
        activeTimeRepository = ComponentFactory.getInstance().createInstance(ActiveTimeStats.class);
        drinkRepository = ComponentFactory.getInstance().createInstance(DrinkStats.class);
        dataLoader = a_2.a().createInstance(k.class);
    }

    @Override
    public void shiftPeriod(int chartType, int timeIndex, int direction) {
        long millis;
        // A day step is 1 day, a year step 1 year, a month step 1 month, and any other timeIndex
        // moves 7 days. direction 0 goes back and any other value goes forward.
        switch (timeIndex) {
            case 3:
                dayCalendar.add(Calendar.DAY_OF_YEAR, direction == 0 ? -1 : 1);
                millis = dayCalendar.getTimeInMillis();
                break;
            case 2:
                yearCalendar.add(Calendar.YEAR, direction == 0 ? -1 : 1);
                millis = yearCalendar.getTimeInMillis();
                break;
            case 1:
                // Calendar.add clamps to the month's end, so March 31 moved back one month becomes
                // February 28 or 29, and moving forward again gives March 28 or 29, not 31.
                monthCalendar.add(Calendar.MONTH, direction == 0 ? -1 : 1);
                millis = monthCalendar.getTimeInMillis();
                break;
            default:
                weekCalendar.add(Calendar.DAY_OF_YEAR, direction == 0 ? -7 : 7);
                millis = weekCalendar.getTimeInMillis();
                break;
        }
        // Both steps read the calendar just moved, so the title, the button states and the series
        // all describe the same period.
        updateLabel(timeIndex, chartType);
        loadData(millis, chartType, timeIndex);
    }

    @Override
    public void setReferenceTime(long referenceTime) {
        yearCalendar = Calendar.getInstance();
        yearCalendar.setTimeInMillis(referenceTime);
        monthCalendar = Calendar.getInstance();
        monthCalendar.setTimeInMillis(referenceTime);
        weekCalendar = Calendar.getInstance();
        weekCalendar.setTimeInMillis(referenceTime);
        dayCalendar = Calendar.getInstance();
        dayCalendar.setTimeInMillis(referenceTime);
    }

    public void updateLabel(int timeIndex, int chartType) {
        String title;
        // Each branch leaves tempCalendar holding its chosen calendar's time, and that moment is
        // what computeNavFlags receives.
        final Calendar tempCalendar = Calendar.getInstance();
        switch (timeIndex) {
            case 3:
                title = new SimpleDateFormat("MMM dd", Locale.getDefault()).format(new Date(dayCalendar.getTimeInMillis()));
                tempCalendar.setTimeInMillis(dayCalendar.getTimeInMillis());
                break;
            case 2:
                title = new SimpleDateFormat("yyyy", Locale.getDefault()).format(new Date(yearCalendar.getTimeInMillis()));
                tempCalendar.setTimeInMillis(yearCalendar.getTimeInMillis());
                break;
            case 1:
                title = new SimpleDateFormat("MMM", Locale.getDefault()).format(new Date(monthCalendar.getTimeInMillis()));
                tempCalendar.setTimeInMillis(monthCalendar.getTimeInMillis());
                break;
            default:
                tempCalendar.setTimeInMillis(weekCalendar.getTimeInMillis());
                SimpleDateFormat format = new SimpleDateFormat("MMM dd", Locale.getDefault());
                // Weeks here always run Sunday to Saturday, whatever the locale's first weekday.
                // On a Wednesday (DAY_OF_WEEK 4), the calendar goes back 3 days to Sunday, then
                // forward 6 to Saturday, and both are formatted as "MMM dd".
                int day = tempCalendar.get(Calendar.DAY_OF_WEEK);
                long startTime;
                if (day == Calendar.SUNDAY) {
                    startTime = tempCalendar.getTimeInMillis();
                } else {
                    tempCalendar.add(Calendar.DAY_OF_YEAR, -day + 1);
                    startTime = tempCalendar.getTimeInMillis();
                }
                String startText = format.format(new Date(startTime));
                tempCalendar.add(Calendar.DAY_OF_YEAR, 6);
                long endTime = tempCalendar.getTimeInMillis();
                String endText = format.format(new Date(endTime));
                title = String.format(Locale.getDefault(), "%s - %s", startText, endText);
                // This restores the week calendar's own moment, so the button check works from the
                // reference day, not from the Saturday the title ended on.
                tempCalendar.setTimeInMillis(weekCalendar.getTimeInMillis());
                break;
        }
        // Element 0 becomes previousEnabled and element 1 becomes nextEnabled in showLabel.
        final boolean[] buttonEnabled = computeNavFlags(tempCalendar.getTimeInMillis(), timeIndex, chartType);
        String finalTitle = title;
        // The lambda handed to a calls showLabel on whichever ChartView it is given.
        a(view -> notifyLabel(chartType, finalTitle, buttonEnabled, view));
    }

    private static void notifyLabel(int chartType, String finalTitle, boolean[] buttonEnabled, ChartView view) {
        view.showLabel(chartType, finalTitle, buttonEnabled[0], buttonEnabled[1]);
    }

    // [0]: the previous period still has data, [1]: the next period already has data
    private boolean[] computeNavFlags(long currentMoment, int timeIndex, int chartType) {
        // Each branch moves into the neighbouring period on one side and compares that moment with
        // the data bounds. It then resets to timeInMillis and does the same on the other side.
        // Time of day is kept except in the day branch, which sets hours and minutes.
        final Calendar tempCalendar = TimeUtils.toCalendar(currentMoment);
        long timeInMillis = tempCalendar.getTimeInMillis();
        boolean[] navFlags = new boolean[2];
        // Only chartType 5 uses drink bounds. Every other type, active time (4) included, is
        // bounded by step times, so its buttons follow step history.
        long firstTime = chartType == 5 ? drinkRepository.getFirstDrinkTime() : stepRepository.getFirstStepTime();
        long lastTime = chartType == 5 ? drinkRepository.getLastDrinkTime() : stepRepository.getLastStepTime();
        tempCalendar.setTimeInMillis(timeInMillis);
        switch (timeIndex) {
            case 1:
                // For a month, the previous side tests the day TimeUtils.getNumberOfDays gives for
                // the prior year and zero-based month. The next side tests the 1st of the
                // following month.
                tempCalendar.add(Calendar.MONTH, -1);
                tempCalendar.set(Calendar.DAY_OF_MONTH, TimeUtils.getNumberOfDays(tempCalendar.get(Calendar.YEAR), tempCalendar.get(Calendar.MONTH)));
                navFlags[0] = tempCalendar.getTimeInMillis() >= firstTime;
                tempCalendar.setTimeInMillis(timeInMillis);
                tempCalendar.add(Calendar.MONTH, 1);
                tempCalendar.set(Calendar.DAY_OF_MONTH, 1);
                navFlags[1] = tempCalendar.getTimeInMillis() <= lastTime;
                return navFlags;
            case 2:
                // For a year, December 31 of last year (month 11, since months start at 0) is
                // checked against firstTime, and January 1 of next year against lastTime. Both
                // comparisons include equality.
                tempCalendar.add(Calendar.YEAR, -1);
                tempCalendar.set(Calendar.MONTH, 11);
                tempCalendar.set(Calendar.DAY_OF_MONTH, 31);
                navFlags[0] = tempCalendar.getTimeInMillis() >= firstTime;
                tempCalendar.setTimeInMillis(timeInMillis);
                tempCalendar.add(Calendar.YEAR, 1);
                tempCalendar.set(Calendar.MONTH, 0);
                tempCalendar.set(Calendar.DAY_OF_MONTH, 1);
                navFlags[1] = tempCalendar.getTimeInMillis() <= lastTime;
                return navFlags;
            case 3:
                // For a day, the previous day at 23:59 must not precede firstTime, and the next
                // day at 00:01 must not follow lastTime. Seconds and milliseconds keep the
                // reference values.
                tempCalendar.add(Calendar.DAY_OF_YEAR, -1);
                tempCalendar.set(Calendar.HOUR_OF_DAY, 23);
                tempCalendar.set(Calendar.MINUTE, 59);
                navFlags[0] = tempCalendar.getTimeInMillis() >= firstTime;
                tempCalendar.setTimeInMillis(timeInMillis);
                tempCalendar.add(Calendar.DAY_OF_YEAR, 1);
                tempCalendar.set(Calendar.HOUR_OF_DAY, 0);
                tempCalendar.set(Calendar.MINUTE, 1);
                navFlags[1] = tempCalendar.getTimeInMillis() <= lastTime;
                return navFlags;
            default:
                // For a week, with day 4 (Wednesday), -7 then +3 lands on last week's Saturday,
                // and +7 then -3 lands on next week's Sunday. These match the Sunday-to-Saturday
                // weeks that updateLabel titles.
                int day = tempCalendar.get(Calendar.DAY_OF_WEEK);
                tempCalendar.add(Calendar.DAY_OF_YEAR, -7);
                tempCalendar.add(Calendar.DAY_OF_YEAR, Calendar.SATURDAY - day);
                navFlags[0] = tempCalendar.getTimeInMillis() >= firstTime;
                tempCalendar.setTimeInMillis(timeInMillis);
                tempCalendar.add(Calendar.DAY_OF_YEAR, 7);
                tempCalendar.add(Calendar.DAY_OF_YEAR, -day + 1);
                navFlags[1] = tempCalendar.getTimeInMillis() <= lastTime;
                return navFlags;
        }
    }

    private void loadData(long referenceTimestamp, int chartType, int timeIndex) {
        l.b("nevermore", "requestData: " + chartType + ",timeIndex:" + timeIndex);
        // The anonymous l splits the work. a() only fetches into intData or longData, and b()
        // hands that field to the view, so b() relies on a() having run first on the same
        // instance.
        dataLoader.a(new cm.lib.core.in.l() {
            // Steps and drink cups fill intData, and active time fills longData. Each load builds
            // a new anonymous object, so its fields are not shared with another request's.
            SparseIntArray intData;
            SparseLongArray longData;

            @Override
            public void a() {
                // This uses the same timeIndex mapping as shiftPeriod: 3 gives hourly values for a
                // day, 2 yearly, 1 monthly and any other value weekly, each queried with the
                // period's reference timestamp.
                if (chartType == 5) {
                    switch (timeIndex) {
                        case 3:
                            intData = drinkRepository.getHourlyDrinkCups(referenceTimestamp);
                            break;
                        case 2:
                            intData = drinkRepository.getYearlyDrinkCups(referenceTimestamp);
                            break;
                        case 1:
                            intData = drinkRepository.getMonthlyDrinkCups(referenceTimestamp);
                            break;
                        default:
                            intData = drinkRepository.getWeeklyDrinkCups(referenceTimestamp);
                            break;
                    }
                } else if (chartType == 4) {
                    switch (timeIndex) {
                        case 3:
                            longData = activeTimeRepository.getHourlyActiveTime(referenceTimestamp);
                            break;
                        case 2:
                            longData = activeTimeRepository.getYearlyActiveTime(referenceTimestamp);
                            break;
                        case 1:
                            longData = activeTimeRepository.getMonthlyActiveTime(referenceTimestamp);
                            break;
                        default:
                            longData = activeTimeRepository.getWeeklyActiveTime(referenceTimestamp);
                            break;
                    }
                } else {
                    switch (timeIndex) {
                        case 3:
                            intData = stepRepository.getHourlySteps(referenceTimestamp);
                            break;
                        case 2:
                            intData = stepRepository.getYearlySteps(referenceTimestamp);
                            break;
                        case 1:
                            intData = stepRepository.getMonthlySteps(referenceTimestamp);
                            break;
                        default:
                            intData = stepRepository.getWeeklySteps(referenceTimestamp);
                            break;
                    }
                }
            }

            @Override
            public void b() {
                super.b();
                // This branch must mirror the one in a(), so drink cups go to showAltIntSeries,
                // active time to showLongSeries and steps to showIntSeries. Otherwise the view
                // gets a field a() left null.
                if (chartType == 5) {
                    ChartPresenter.this.a(view -> notifyAltIntSeries(chartType, timeIndex, view));
                } else if (chartType == 4) {
                    ChartPresenter.this.a(view -> notifyLongSeries(chartType, timeIndex, view));
                } else {
                    ChartPresenter.this.a(view -> notifyIntSeries(chartType, timeIndex, view));
                }
            }

            private void notifyAltIntSeries(int chartType, int timeIndex, ChartView view) {
                view.showAltIntSeries(intData, chartType, timeIndex);
            }

            private void notifyLongSeries(int chartType, int timeIndex, ChartView view) {
                view.showLongSeries(longData, chartType, timeIndex);
            }

            private void notifyIntSeries(int chartType, int timeIndex, ChartView view) {
                view.showIntSeries(intData, chartType, timeIndex);
            }
        });
    }

    @Override
    public void refreshChart(int timeIndex, int chartType) {
        // When either repository is missing, this returns with neither the title nor the data
        // updated.
        if (activeTimeRepository == null || stepRepository == null) {
            return;
        }
        long referenceTime;
        // Unlike shiftPeriod, this reads the calendar without moving it, so it redraws the period
        // already chosen.
        switch (timeIndex) {
            case 3:
                referenceTime = dayCalendar.getTimeInMillis();
                break;
            case 2:
                referenceTime = yearCalendar.getTimeInMillis();
                break;
            case 1:
                referenceTime = monthCalendar.getTimeInMillis();
                break;
            default:
                referenceTime = weekCalendar.getTimeInMillis();
                break;
        }
        updateLabel(timeIndex, chartType);
        loadData(referenceTime, chartType, timeIndex);
    }
}
