/*
 * Runs the app's main screen: a three-page pager of home, daily and trends fragments tied to a tab
 * bar, plus routing when the screen is launched. initData builds the tabs and gets the settings,
 * scheduler and chart objects. It then routes on the "scene" extra and checks for pending dialogs.
 * Both of those steps read the settings and scheduler fields, so the fields must be assigned
 * first. onNewIntent repeats only the dialog check, and onResume may add a one-off sleep record
 * and open a badge unlock page.
 */
package com.draratia.app.main;

import android.content.Context;
import android.content.Intent;
import android.text.format.DateUtils;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import cm.lib.core.im.j;
import cm.lib.core.in.m;
import cm.lib.core.in.n;

import com.google.android.material.tabs.TabLayout;
import com.draratia.app.ExitActivity;
import com.draratia.app.R;
import com.draratia.app.core.ComponentFactory;
import com.draratia.app.core.badge.BadgeService;
import com.draratia.app.core.bean.BadgeBean;
import com.draratia.app.core.chart.ChartController;
import com.draratia.app.core.dialog.YesterdayDialogHost;
import com.draratia.app.core.entry.EntryService;
import com.draratia.app.core.profile.Settings;
import com.draratia.app.core.rating.RatingSchedule;
import com.draratia.app.core.sleep.SleepRecordRepository;
import com.draratia.app.main.animation.breath.BreathingActivity;
import com.draratia.app.main.animation.drink.DrinkActivity;
import com.draratia.app.main.animation.fruit.EatFruitActivity;
import com.draratia.app.main.animation.neck.NeckActivity;
import com.draratia.app.main.animation.plank.PlankActivity;
import com.draratia.app.main.animation.stretch.StretchActivity;
import com.draratia.app.main.base.BaseActivity;
import com.draratia.app.main.daily.DailyFragment2;
import com.draratia.app.main.home.HomeStepFragment;
import com.draratia.app.main.reached.UnlockedActivity;
import com.draratia.app.main.trends.TrendsFragment;
import com.draratia.app.main.widget.MyTabLayout;
import com.draratia.app.main.widget.NoScrollViewPager;
import com.draratia.app.main.widget.dialog.RateUsDialog;
import com.draratia.app.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {

    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;

    @BindView(R.id.tab_layout)
    MyTabLayout tabLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Read and updated by both rate-us paths and by onResume. It stays null until initData assigns
     * it, and onResume checks for that.
     */
    private Settings userPrefs;
    /**
     * Built from m and j in initData. It receives the rate-us callbacks in checkPendingDialogs and
     * handleScene, each passed with the arguments 1000 and 0.
     */
    private m scheduler;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initData() {
        // Has to come first, because selectDailyTab in handleScene reads the pager and tab bar
        // that are wired here.
        setupTabs();

        userPrefs = ComponentFactory.getInstance().createInstance(Settings.class);

        scheduler = cm.lib.a_2.a().createInstance(m.class, j.class);

        chartController = ComponentFactory.getInstance().createInstance(ChartController.class);
        chartController.setReferenceTime(TimeUtils.getTodayStart());

        handleScene();

        checkPendingDialogs();
    }

    private void checkPendingDialogs() {
        // Only launches made through start() carry activity_data = 1, and a null intent skips this
        // branch. Unlike the no-scene path in handleScene, this callback does not check
        // isRatingDue or the three-prompt cap before it shows the dialog and counts it.
        if (getIntent() != null && getIntent().getIntExtra("activity_data", 0) == 1) {
            scheduler.a(1000L, 0L, new n() {
                @Override
                public void onComplete(long timeOver) {
                    RateUsDialog.showIfActive(MainActivity.this);
                    userPrefs.incrementNumForRateUs();
                    ComponentFactory.getInstance().createInstance(RatingSchedule.class)
                        .scheduleNextRating();
                }
            });
        }

        // Does not depend on the intent. Whenever the setting reports true, an unlocked page opens
        // for a fixed badge (level 1, category 0, count 20), started from the application context.
        if(userPrefs.isShouldS1()){
            BadgeBean bean = new BadgeBean();
            bean.setLevel(1);
            bean.setCategory(0);
            bean.setCount(20);
            UnlockedActivity.start(ComponentFactory.getAppContext(), bean);
        }
    }

    public static void start(Context context){
        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        // This extra makes checkPendingDialogs take its rate-us branch for this launch.
        intent.putExtra("activity_data", 1);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();

        scheduleSleepReminder();

        if (userPrefs != null && userPrefs.isNeedToUnlockPage()) {
            // Shows the badge one below the stored daily step badge value. A stored 3 opens badge
            // 2, while a stored 1 or less gives 0 or below and shows nothing.
            int finalLevel = userPrefs.getEveryDayStepBadge() - 1;
            BadgeService badgeService = ComponentFactory.getInstance().createInstance(BadgeService.class);
            if (finalLevel > 0) {
                UnlockedActivity.start(this, badgeService.getBadgeById(finalLevel));
            }
        }
    }

    private void scheduleSleepReminder() {
        // 安装七天后, 会默认在前一天添加一条睡眠记录, 并提示记录提醒
        if (TimeUtils.getDaysSinceInstall() < 7){
            return;
        }

        EntryService entryService = ComponentFactory.getInstance().createInstance(EntryService.class);

        // Stops here if the entry service is missing or already holds a "tips_sleep" entry for the
        // current time. Otherwise that entry is added before the record is saved.
        if (entryService == null || entryService.findEntry("tips_sleep", System.currentTimeMillis()) != null){
            return;
        }

        entryService.addEntry("tips_sleep", 28800000);

        SleepRecordRepository sleepRecordRepository = ComponentFactory.getInstance().createInstance(SleepRecordRepository.class);
        if(sleepRecordRepository != null){
            // 创建一个昨天开始睡眠的记录
            long yesterday = System.currentTimeMillis() - DateUtils.DAY_IN_MILLIS;
            // Bedtime is 23:00 today moved back one day, which is 23:00 yesterday. With a wake
            // time of 07:00 today, the record spans eight hours. The third argument is the current
            // time minus 24 hours.
            long sleepBedtime = TimeUtils.getTodayTimeMillis(23, 0) - DateUtils.DAY_IN_MILLIS;
            long sleepWaketime = TimeUtils.getTodayTimeMillis(7, 0);
            sleepRecordRepository.saveRecord(sleepBedtime, sleepWaketime, yesterday);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so checkPendingDialogs reads its extras. Without this, getIntent
        // would keep returning the first launch intent. handleScene is not run again for new
        // intents.
        setIntent(intent);

        checkPendingDialogs();
    }

    @Override
    public void onBackPressed() {
        // exit after back pressed
        ExitActivity.start(this);
        finish();
    }

    private TrendsFragment trendsFragment;
    private void setupTabs() {
        final List<Fragment> fragments = new ArrayList<>();
        fragments.add(new HomeStepFragment());
        fragments.add(new DailyFragment2());
        fragments.add(trendsFragment = new TrendsFragment());

        // A limit equal to the page count of three keeps every page alive once it is created, so
        // switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(fragments.size());
        // Flag 1 is FragmentPagerAdapter's resume-only-current-fragment behavior. getItem returns
        // the same instances from the list, so positions 0, 1 and 2 are home, daily and trends.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), 1) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });

        tabLayout.bindViewPager(viewPager);

    }

    private void selectDailyTab(){
        // Page 1 is the daily fragment. The tab is selected only when another page is showing, and
        // a missing tab is ignored.
        if (viewPager.getCurrentItem() != 1){
            TabLayout.Tab tab = tabLayout.getTabAt(1);
            if (tab != null){
                tab.select();
            }
        }
    }

    ChartController chartController;
    private void handleScene() {
        String scene = getIntent().getStringExtra("scene");
        // An empty or missing scene takes the rate-us path in the else branch; any other value
        // goes through the switch.
        if (!TextUtils.isEmpty(scene)) {
            switch (scene) {
                case "pull_drink":
                    DrinkActivity.start(this, "alarm");
                    break;
                case "pull_breath":
                    BreathingActivity.start(this, "alarm");
                    break;
                case "pull_fruit":
                    EatFruitActivity.start(this);
                    break;
                case "pull_neck":
                    NeckActivity.start(this);
                    break;
                case "pull_stretch":
                    StretchActivity.start(this);
                    break;
                case "pull_plank":
                    PlankActivity.start(this);
                    break;
                case "pull_report":
                    ComponentFactory.getInstance().createInstance(YesterdayDialogHost.class).showDialog(this);
                    break;
            }

            // Every non-empty scene except pull_report ends on the daily tab, including unknown
            // values that launch nothing. The report dialog leaves the current tab as it was.
            if (!TextUtils.equals(scene, "pull_report")){
                selectDailyTab();
            }
        } else {
            scheduler.a(1000L, 0L, new n() {
                @Override
                public void onComplete(long timeOver) {
                    RatingSchedule schedule = ComponentFactory.getInstance().createInstance(RatingSchedule.class);

                    // All three must hold. With a count of 2 the dialog shows and the count
                    // becomes 3, and after that this path no longer prompts.
                    if (schedule.isRatingDue()
                            && userPrefs.isShowRateUsDialog()
                            && userPrefs.getNumForRateUs() < 3) {
                        RateUsDialog.showIfActive(MainActivity.this);
                        userPrefs.incrementNumForRateUs();
                        schedule.scheduleNextRating();
                    }
                }
            });
        }
    }
}
