/*
 * Shows a finished plank's duration. start passes the elapsed milliseconds under the "time" extra.
 * initData reads it, splits it into minutes and seconds through TimeUtils, and shows them with
 * bold numbers and smaller unit labels.
 */
package com.draratia.app.main.animation.plank;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.draratia.app.R;
import com.draratia.app.main.animation.BaseAnimationActivity;
import com.draratia.app.main.widget.MyToolbar;
import com.draratia.app.utils.TimeUtils;

public class PlankCompleteActivity extends BaseAnimationActivity {

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tool_bar)
    MyToolbar toolBar;
    @BindView(R.id.ad_container)
    FrameLayout adContainer;

    public static void start(Context context, long elapsedMillis) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, PlankCompleteActivity.class);
        // Sent as a long; initData reads the same key with a default of 0.
        intent.putExtra("time", elapsedMillis);
        context.startActivity(intent);
    }


    @Override
    protected void initData() {
        // A missing extra reads as 0.
        long time = getIntent().getLongExtra("time", 0L);
        long min = TimeUtils.getMinutes(time);
        long sec = TimeUtils.getSeconds(time);
        tvTime.setText(buildTimeText(min,sec));
    }

    /**
     * Same styling as PlankActivity's best time, without the prefix. For min 1, sec 30 the 9-char
     * text gets bold 0–1, 85% size 1–4, bold 4–6 and 85% size 6–9, each boundary being the length
     * of the text before it.
     */
    private SpannableString buildTimeText(long min, long sec) {
        SpannableString spannableString = new SpannableString(min + " 分 " + sec + " 秒 ");
        spannableString.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, String.valueOf(min).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), (min + " 分 ").length(),(min+ " 分 " + sec).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new RelativeSizeSpan( 0.85f ), String.valueOf(min).length(),(min+ " 分 ").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new RelativeSizeSpan( 0.85f ), (min + " 分 " + sec).length(),spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plank_complate;
    }
}
