/*
 * Shows the user's progress through seven levels: the current level name and icon, the total step
 * count, a three-part progress bar, an icon and marker for each reached level, and for every level
 * an estimated people count followed by the date that level was reached when one is stored.
 * initData reads the level from LevelRepository and the total from StepStats, then drives
 * updateMiniBars, showLevel and the header icon from that one level value. showLevel derives all
 * seven counts from one base figure adjusted by the days since first launch, and buildDateSuffix
 * reads each level's stored record. The source string passed to start is kept for tracking on each
 * resume.
 */
package com.draratia.app.main.settings;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.draratia.app.R;
import com.draratia.app.core.ComponentFactory;
import com.draratia.app.core.bean.LevelBean;
import com.draratia.app.core.level.LevelRepository;
import com.draratia.app.core.stats.StepStats;
import com.draratia.app.core.tracking.PageTracker;
import com.draratia.app.main.base.BaseActivity;
import com.draratia.app.utils.BadgeIconUtils;
import com.draratia.app.utils.UnitConverter;
import com.model.base.utils.StatusBarUtils;

import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Locale;

public class AchievementActivity extends BaseActivity {
    /**
     * Intent extra key written by start and read back in initData.
     */
    private static final String SOURCE_FROM = "achievement_from";
    @BindView(R.id.img_s1_shose)
    ImageView imgS1Shose;
    @BindView(R.id.img_s1)
    ImageView imgS1;
    @BindView(R.id.s1_center)
    ImageView s1Center;

    @BindView(R.id.img_s2)
    ImageView imgS2;
    @BindView(R.id.img_s2_shose)
    ImageView imgS2Shose;
    @BindView(R.id.s2_center)
    ImageView s2Center;

    @BindView(R.id.img_s3_shose)
    ImageView imgS3Shose;
    @BindView(R.id.img_s3)
    ImageView imgS3;
    @BindView(R.id.s3_center)
    ImageView s3Center;

    @BindView(R.id.img_s4)
    ImageView imgS4;
    @BindView(R.id.img_s4_shose)
    ImageView imgS4Shose;
    @BindView(R.id.s4_center)
    ImageView s4Center;

    @BindView(R.id.img_s5_shose)
    ImageView imgS5Shose;
    @BindView(R.id.img_s5)
    ImageView imgS5;
    @BindView(R.id.s5_center)
    ImageView s5Center;

    @BindView(R.id.img_s6)
    ImageView imgS6;
    @BindView(R.id.img_s6_shose)
    ImageView imgS6Shose;
    @BindView(R.id.s6_center)
    ImageView s6Center;

    @BindView(R.id.img_s7_shose)
    ImageView imgS7Shose;
    @BindView(R.id.img_s7)
    ImageView imgS7;
    @BindView(R.id.s7_center)
    ImageView s7Center;

    @BindView(R.id.img_mb0)
    ImageView imgMb0;
    @BindView(R.id.img_mb1)
    ImageView imgMb1;
    @BindView(R.id.img_mb2)
    ImageView imgMb2;

    @BindView(R.id.tv_people_num_s1)
    TextView tvPeopleNum;
    @BindView(R.id.tv_people_num_s2)
    TextView tvPeopleNumS2;
    @BindView(R.id.tv_people_num_s3)
    TextView tvPeopleNumS3;
    @BindView(R.id.tv_people_num_s4)
    TextView tvPeopleNumS4;
    @BindView(R.id.tv_people_num_s5)
    TextView tvPeopleNumS5;
    @BindView(R.id.tv_people_num_s6)
    TextView tvPeopleNumS6;
    @BindView(R.id.tv_people_num_s7)
    TextView tvPeopleNumS7;

    @BindView(R.id.b)
    RelativeLayout levelHeader;
    @BindView(R.id.achievent_level)
    ImageView achieventLevel;

    @BindView(R.id.tv_current_level)
    TextView tvCurrentLevel;
    @BindView(R.id.tv_total_steps)
    TextView tvTotalSteps;

    private SharedPreferences prefs;
    /**
     * Used only to size the remaining part of the progress bar.
     */
    final int maxLevel = 7;
    /**
     * Base figure for the first level's count; showLevel overwrites it with the adjusted value, so
     * each call builds on the previous result.
     */
    private int peopleCount = 2683046;
    private LevelRepository levelManager;
    /**
     * Source label from the launching Intent; null when the extra is absent, and passed as is to
     * PageTracker on every resume.
     */
    private String fromSource;

    public static void start(Context context, String from) {
        Intent intent = new Intent(context, AchievementActivity.class);
        intent.putExtra(SOURCE_FROM, from);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        StatusBarUtils.setLightStatusBar(this, false);
        StatusBarUtils.setTransparentStatusBar(this);
        fromSource = getIntent().getStringExtra(SOURCE_FROM);
        // Default shared preferences of the application context, read only for the first-launch
        // time.
        prefs = PreferenceManager.getDefaultSharedPreferences(ComponentFactory.getAppContext());
        levelManager = ComponentFactory.getInstance().createInstance(LevelRepository.class);
        StepStats stepStats = ComponentFactory.getInstance().createInstance(StepStats.class);
        // This one level value drives the header text, the bar weights, the level icons and the
        // header icon below.
        int level = levelManager.getCurrentLevel();
        // Shows the level as S followed by the number, for example S3.
        tvCurrentLevel.setText("S" + level);
        String stepPrefix = getResources().getString(R.string.total_steps);
        // The step count is appended straight after the resource prefix, with no separator added
        // here.
        tvTotalSteps.setText(stepPrefix + stepStats.getTotalStepCount());
        updateMiniBars(level);
        showLevel(level);
        int iconRes = BadgeIconUtils.getLevelIcon(this, level);
        achieventLevel.setImageResource(iconRes);
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageTracker.trackLevelShow(fromSource);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_achienement;
    }

    /**
     * Each extra day since first launch lowers the first-level count by 14; since 5110 is 365
     * times 14, the count sits above the base before day 365 and below it after. Worked: 9 days
     * since first launch gives days 10 and 2683046 + 5110 - 140 = 2688016, then S2 = 2688016 * 2 /
     * 5 = 1075206, S3 = 537603, S4 = 215041, S5 = 107520, S6 = 43008 and S7 = 4300, each truncated
     * by integer division.
     */
    private void showLevel(int level) {
        // Estimated number of people per level, shrinking with the days since first launch
        long firstInvokeTime = prefs.getLong("is_first_invoke_time", 1000);
        long currentTime = System.currentTimeMillis();
        int firstInvokeDays = UnitConverter.daysBetween(firstInvokeTime, currentTime);
        int decay = 14;
        int days = firstInvokeDays + 1;
        peopleCount = peopleCount + 5110 - days * decay;
        // Each level's count comes from the one before, alternating two fifths and one half, and
        // the last is one tenth of the sixth.
        int countS2 = peopleCount * 2 / 5;
        int countS3 = countS2 / 2;
        int countS4 = countS3 * 2 / 5;
        int countS5 = countS4 / 2;
        int countS6 = countS5 * 2 / 5;
        int countS7 = countS6 / 10;

        String person = getResources().getString(R.string.peopel_num);
        // Each line reads count, the people string, then the level's date suffix, which is empty
        // when no record is stored for that level.
        tvPeopleNum.setText(formatNumber(peopleCount) + " " + person + buildDateSuffix(1));
        tvPeopleNumS2.setText(formatNumber(countS2) + " " + person + buildDateSuffix(2));
        tvPeopleNumS3.setText(formatNumber(countS3) + " " + person + buildDateSuffix(3));
        tvPeopleNumS4.setText(formatNumber(countS4) + " " + person + buildDateSuffix(4));
        tvPeopleNumS5.setText(formatNumber(countS5) + " " + person + buildDateSuffix(5));
        tvPeopleNumS6.setText(formatNumber(countS6) + " " + person + buildDateSuffix(6));
        tvPeopleNumS7.setText(formatNumber(countS7) + " " + person + buildDateSuffix(7));

        // Levels outside 1 to 7 match no case and leave all level icons and markers as the layout
        // defines them.
        switch (level) {
            case 1:
                showS1();
                break;
            case 2:
                showS2();
                break;
            case 3:
                showS3();
                break;
            case 4:
                showS4();
                break;
            case 5:
                showS5();
                break;
            case 6:
                showS6();
                break;
            case 7:
                showS7();
                break;
        }

    }

    /**
     * Formats the stored creation time of a level record as year.month.day in the device time
     * zone, adding one to Calendar's zero-based month and using no zero padding; with no record it
     * returns an empty string, so the count stands alone.
     */
    private String buildDateSuffix(int level) {
        Calendar calendar = Calendar.getInstance();
        LevelBean levelBean = levelManager.loadLevel(level);
        if (levelBean != null) {
            calendar.setTimeInMillis(levelBean.getCreatTime());
            return " | " + calendar.get(Calendar.YEAR) + "." + (calendar.get(Calendar.MONTH) + 1)
                    + "." + calendar.get(Calendar.DAY_OF_MONTH);
        }
        return "";
    }

    // Splits the progress bar by weight into reached, current and remaining levels
    private void updateMiniBars(int level) {
        // Bars use height 0 with weights, so each takes a share of the height in proportion to its
        // weight. Level 3 gives weights 3, 1 and 7 - 3 - 1 = 3, out of 7; level 6 gives 6 and 1
        // with the last bar gone, and level 7 hides all three bars.
        LinearLayout.LayoutParams params = null;
        switch (level) {
            case 6:
                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        0, 6);
                imgMb0.setLayoutParams(params);
                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        0, 1);
                imgMb1.setLayoutParams(params);
                imgMb2.setVisibility(View.GONE);
                break;
            case 7:
                imgMb0.setVisibility(View.GONE);
                imgMb1.setVisibility(View.GONE);
                imgMb2.setVisibility(View.GONE);
                break;
            default:
                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        0, level * 1f);
                imgMb0.setLayoutParams(params);
                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        0, 1f);
                imgMb1.setLayoutParams(params);
                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        0, (maxLevel - level - 1) * 1f);
                imgMb2.setLayoutParams(params);
                break;
        }
    }


    /**
     * Each showSn sets the reached drawables on the icons for levels 1 through n and shows the
     * marker for level n; from level 2 up it also hides the marker for level n - 1.
     */
    private void showS1() {
        imgS1Shose.setVisibility(View.VISIBLE);
        imgS1.setImageResource(R.drawable.ic_level_s1);
    }

    private void showS2() {
        // Only the marker just below is hidden; markers further down keep whatever visibility the
        // layout gives them.
        imgS1Shose.setVisibility(View.INVISIBLE);
        imgS2Shose.setVisibility(View.VISIBLE);

        imgS1.setImageResource(R.drawable.ic_level_s1);
        imgS2.setImageResource(R.drawable.ic_level_s2);
    }

    private void showS3() {
        imgS2Shose.setVisibility(View.INVISIBLE);
        imgS3Shose.setVisibility(View.VISIBLE);

        imgS1.setImageResource(R.drawable.ic_level_s1);
        imgS2.setImageResource(R.drawable.ic_level_s2);
        imgS3.setImageResource(R.drawable.ic_level_s3);
    }

    private void showS4() {
        imgS3Shose.setVisibility(View.INVISIBLE);
        imgS4Shose.setVisibility(View.VISIBLE);

        imgS1.setImageResource(R.drawable.ic_level_s1);
        imgS2.setImageResource(R.drawable.ic_level_s2);
        imgS3.setImageResource(R.drawable.ic_level_s3);
        imgS4.setImageResource(R.drawable.ic_level_s4);
    }

    private void showS5() {
        imgS4Shose.setVisibility(View.INVISIBLE);
        imgS5Shose.setVisibility(View.VISIBLE);

        imgS1.setImageResource(R.drawable.ic_level_s1);
        imgS2.setImageResource(R.drawable.ic_level_s2);
        imgS3.setImageResource(R.drawable.ic_level_s3);
        imgS4.setImageResource(R.drawable.ic_level_s4);
        imgS5.setImageResource(R.drawable.ic_level_s5);
    }

    private void showS6() {
        imgS5Shose.setVisibility(View.INVISIBLE);
        imgS6Shose.setVisibility(View.VISIBLE);

        imgS1.setImageResource(R.drawable.ic_level_s1);
        imgS2.setImageResource(R.drawable.ic_level_s2);
        imgS3.setImageResource(R.drawable.ic_level_s3);
        imgS4.setImageResource(R.drawable.ic_level_s4);
        imgS5.setImageResource(R.drawable.ic_level_s5);
        imgS6.setImageResource(R.drawable.ic_level_s6);
    }


    /**
     * Top level: every icon gets its reached drawable.
     */
    private void showS7() {
        imgS6Shose.setVisibility(View.INVISIBLE);
        imgS7Shose.setVisibility(View.VISIBLE);

        imgS1.setImageResource(R.drawable.ic_level_s1);
        imgS2.setImageResource(R.drawable.ic_level_s2);
        imgS3.setImageResource(R.drawable.ic_level_s3);
        imgS4.setImageResource(R.drawable.ic_level_s4);
        imgS5.setImageResource(R.drawable.ic_level_s5);
        imgS6.setImageResource(R.drawable.ic_level_s6);
        imgS7.setImageResource(R.drawable.ic_level_s7);
    }

    /**
     * Fixed to US grouping, so 2688016 always reads 2,688,016 whatever the device locale.
     */
    private String formatNumber(int number) {
        return NumberFormat.getNumberInstance(Locale.US).format(number);
    }

}
