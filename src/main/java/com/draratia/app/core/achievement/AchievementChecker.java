/*
 * Listens for step changes and, on each one, queues a background job that reads totals from
 * StepStats, the level from LevelRepository and progress pointers from Settings. The job then
 * unlocks streak, total distance, daily step, level and first-steps badges: it saves them through
 * BadgeService, advances the pointers and logs an event. The last badge the job picks is kept on
 * the task. The finishing step either opens UnlockedActivity when the app is in the foreground or
 * posts a notification. Settings carries all badge progress from one run to the next.
 */
package com.draratia.app.core.achievement;

import android.text.format.DateUtils;

import cm.lib.AppComponentsLib;
import cm.lib.core.im.ObservableBase;
import cm.lib.core.in.LevelCallback;
import cm.lib.core.in.LevelObservable;
import cm.lib.core.in.ObjectFactory;

import com.model.base.utils.ActivityTracker;
import com.draratia.app.core.ComponentFactory;
import com.draratia.app.core.badge.BadgeService;
import com.draratia.app.core.bean.BadgeBean;
import com.draratia.app.core.bean.LevelBean;
import com.draratia.app.core.level.LevelRepository;
import com.draratia.app.core.notification.NotificationController;
import com.draratia.app.core.profile.Settings;
import com.draratia.app.core.stats.StepStats;
import com.draratia.app.core.steps.StepCounter;
import com.draratia.app.core.steps.StepListener;
import com.draratia.app.main.reached.UnlockedActivity;
import com.draratia.app.utils.TimeUtils;

import cm.lib.utils.EventTracker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 成就检查者，根据步数变化检查成就的达成，并写入数据库
 */
public class AchievementChecker extends ObservableBase<Object> implements StepListener {

    /**
     * Runs each step-change job; it comes from the library factory, while the other collaborators
     * come from ComponentFactory.
     */
    private LevelObservable taskRunner;
    private final LevelRepository levelStore;
    private BadgeService badgeService;
    private StepStats stepRecord;
    /**
     * Holds the daily plan target, streak state, badge pointers and one-off flags; most rules
     * below read it and advance it.
     */
    private Settings achievementPrefs;
    private NotificationController badgeNotifier;

    // 成就类型：1 为每日步数徽章，2 为升级
    int achievementType =  0;

    public AchievementChecker() {
        ObjectFactory factory = ComponentFactory.getInstance();
        taskRunner = AppComponentsLib.getFactory().createInstance(LevelObservable.class);
        levelStore = factory.createInstance(LevelRepository.class);
        badgeService = factory.createInstance(BadgeService.class);
        stepRecord = factory.createInstance(StepStats.class);
        achievementPrefs = factory.createInstance(Settings.class);
        badgeNotifier = factory.createInstance(NotificationController.class);
    }

    /**
     * Each call builds a new checker and adds it as a StepCounter listener, so calling it twice
     * would make two checkers handle every change.
     */
    public static void register() {
        AchievementChecker checker = new AchievementChecker();
        ComponentFactory.getInstance().createInstance(StepCounter.class).addListener(checker);
    }

    /**
     * The lock only covers queuing the job, not the background work. steps is used only for the
     * ongoing notification; the badge rules reread their counts from StepStats.
     */
    @Override
    public synchronized void onStepsChanged(final int steps) {
        taskRunner.execute(new LevelCallback() {
            // The badge to show for this run; each later rule overwrites it, so a first-steps
            // badge wins over a level-up, and a level-up wins over a daily step badge.
            BadgeBean unlockedBadge = null;

            @Override
            public void runInBackground() {
               //获得全部步数
                int totalSteps = stepRecord.getTotalStepCount();
                //获取滚动步数
                int rollingDayStepCount = stepRecord.getRollingDayStepCount();
                //获得级别
                int currentLevel = levelStore.getCurrentLevel();
                //获得步数门限
                int nextThreshold = levelStore.getThreshold(currentLevel + 1);
                //获得距离
                float distance = achievementPrefs.calculateDistance(totalSteps);

                // One timestamp serves both the streak record and the new level row.
                long currentTimeMillis = System.currentTimeMillis();
                //达到一定步数的条件
                if (rollingDayStepCount >= achievementPrefs.getPlanStep()) {
                    long everyDayReachTime = achievementPrefs.getEveryDayReachTime();
                    long start = TimeUtils.getDayStart(everyDayReachTime);
                    // Day starts are compared, not raw times. A gap of 0 means today was already
                    // counted, so neither branch runs and the streak cannot grow twice in a day.
                    // One day means the last reach was yesterday; more means the streak broke.
                    long end = TimeUtils.getTodayStart();

                    //第一次达成，或与上次达成正好相隔一天
                    if (everyDayReachTime == -1 || end - start == DateUtils.DAY_IN_MILLIS) {
                        //记录达成时间
                        achievementPrefs.setEveryDayReachTime(currentTimeMillis);
                        // Example: a streak of 2 reached again the next day becomes 3.
                        int everyDayReach = achievementPrefs.getEveryDayReach() + 1;

                        //全局的变量++
                        achievementPrefs.setEveryDayReach(everyDayReach);
                        int everyDayReachBadge = achievementPrefs.getEveryDayReachBadge();


                        // Streak badges use ids 18 to 26, and earning 26 moves the pointer to 27,
                        // which ends these checks. A badge is earned only when its count equals
                        // the streak exactly, e.g. a streak of 3 against a count of 3.
                        if (everyDayReachBadge >= 18 && everyDayReachBadge <= 26) {
                            BadgeBean badge = badgeService.getBadgeById(everyDayReachBadge);
                            if (badge != null && badge.getCount() == everyDayReach) {
                                badgeService.saveBadge(badge);
                                achievementPrefs.setEveryDayReachBadge(everyDayReachBadge + 1);
                            }
                        }
                    //大于一天
                    } else if (end - start > DateUtils.DAY_IN_MILLIS) {
                        // The streak restarts today, so today becomes the last reach day.
                        achievementPrefs.setEveryDayReachTime(currentTimeMillis);
                        // A broken streak restarts at 1 for today, and no streak badge is checked
                        // on this path.
                        achievementPrefs.setEveryDayReach(1);
                    }
                }

                if (!achievementPrefs.isAllTotalBadgeUnlocked()) {
                    // Total distance badges run up to id 17; a pointer of 0 means none is pending.
                    int totalBadge = achievementPrefs.getTotalDistanceBadge();
                    if (totalBadge != 0) {
                        BadgeBean badge = badgeService.getBadgeById(totalBadge);
                        if (badge != null && distance >= badge.getCount()) {
                            // Example: with pointer 17 and enough distance, the pointer is cleared
                            // and the all-unlocked flag is set. With pointer 16, the pointer
                            // simply moves to 17.
                            if (totalBadge == 17) {
                                achievementPrefs.setTotalDistanceBadge(0);
                                achievementPrefs.setAllTotalBadgeUnlocked(true);
                            }

                            if (totalBadge < 17) {
                                achievementPrefs.setTotalDistanceBadge(totalBadge + 1);
                            }

                            // This badge is saved after the pointer moves and is not stored in
                            // unlockedBadge, so it brings up no page or notification from this
                            // run.
                            badgeService.saveBadge(badge);
                        }
                    }


                }

                if (!achievementPrefs.isAllBadgeUnlocked()) {
                    unlockedBadge = unlockBadge(rollingDayStepCount);
                }

                // Reaching the next level's threshold levels up once per run. The badge shown is
                // built here with category 0, the new level and the rolling day count; it is not
                // loaded from the badge list.
                if (totalSteps >= nextThreshold) {
                    achievementType = 2;
                    int newLevel = levelStore.levelUp();
                    unlockedBadge = new BadgeBean();
                    unlockedBadge.setLevel(newLevel);
                    unlockedBadge.setCategory(0);
                    unlockedBadge.setCount(rollingDayStepCount);
                    LevelBean levelBean = new LevelBean();
                    levelBean.setCreatTime(currentTimeMillis);
                    levelBean.setLevel(newLevel);
                    levelStore.saveLevel(levelBean);
                }

                // The first-steps badge needs 20 rolling steps. Here only setShouldS1 is recorded;
                // isSiObtained is set in onTaskFinished once a badge is shown, and until then each
                // run rebuilds this badge.
                if (rollingDayStepCount >= 20 && !achievementPrefs.isSiObtained()) {
                    unlockedBadge = new BadgeBean();
                    unlockedBadge.setLevel(1);
                    unlockedBadge.setCategory(0);
                    unlockedBadge.setCount(rollingDayStepCount);
                    achievementPrefs.setShouldS1(true);
                }

                JSONObject jsonObject = new JSONObject();
                try {
                    // The event payload carries the rolling day count as a string under "step".
                    jsonObject.put("step",String.valueOf(rollingDayStepCount));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // achievementType is 2 after a level-up, 1 if only a daily step badge was saved,
                // otherwise 0. It is reset so the next run starts from 0.
                EventTracker.log("showAchievement", String.valueOf(achievementType),jsonObject);
                achievementType = 0;
            }

            @Override
            public void onTaskFinished() {
                // When no rule picked a badge, nothing is shown, but the ongoing notification
                // below is still refreshed.
                if (unlockedBadge != null) {
                    if (achievementPrefs.isShouldS1() && !achievementPrefs.isSiObtained()) {
                        achievementPrefs.setSiObtained(true);
                    }
                    // In the foreground the unlock page opens at once. Otherwise a notification is
                    // posted and a flag records that the page still has to be shown.
                    if (ActivityTracker.getInstance().isForeground()) {
                        UnlockedActivity.start(ComponentFactory.getAppContext(), unlockedBadge);
                    } else {
                        badgeNotifier.showBadgeNotification(unlockedBadge);
                        achievementPrefs.setNeedToUnlockPage(true);
                    }
                }

                if (achievementPrefs.isOngoingEnabled()) {
                    badgeNotifier.buildOngoingNotification(steps);
                }
            }
        });
    }

    /**
     * Compares the daily step badge named by the pointer with the rolling count, saving and
     * returning it when met, else returning null. Ids run up to 8: earning 8 sets the all-unlocked
     * flag and clears the pointer to 0, while a lower id moves up by one, e.g. 5 becomes 6. A save
     * also sets achievementType to 1.
     */
    private synchronized BadgeBean unlockBadge(int count) {
        BadgeBean resultBadge = null;
        int everyDayStepBadge = achievementPrefs.getEveryDayStepBadge();
        if (everyDayStepBadge != 0) {
            BadgeBean badge = badgeService.getBadgeById(everyDayStepBadge);
            if (badge != null && count >= badge.getCount()) {
                badgeService.saveBadge(badge);
                achievementType = 1;
                if (everyDayStepBadge == 8) {
                    achievementPrefs.setAllBadgeUnlocked(true);
                    achievementPrefs.setEveryDayStepBadge(0);

                } else if (achievementPrefs.getEveryDayStepBadge() < 8) {
                    achievementPrefs.setEveryDayStepBadge(everyDayStepBadge + 1);

                }

                resultBadge = badge;
            }
        }
        return resultBadge;
    }

    /**
     * Total changes are ignored; only step changes drive the badge checks.
     */
    @Override
    public void onTotalChanged(long total) {
    }
}
