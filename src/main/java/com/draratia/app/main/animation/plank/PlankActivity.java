/*
 * Hosts a plank timer as the view side of a CountdownController. The controller pushes the running
 * time through showText, the best time through showProgress and the result through showElapsed.
 * The finish button asks the controller to finish; showElapsed then opens the complete screen with
 * the elapsed millis, records a "pull_plank" entry when increase is nonzero, and closes. The
 * finished flag decides whether onStop records an entry. The controller is reset in onStop and on
 * a finishing pause, and attached again in onRestart.
 */
package com.draratia.app.main.animation.plank;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import cm.lib.utils.EventTracker;

import com.draratia.app.R;
import com.draratia.app.core.ComponentFactory;
import com.draratia.app.core.countdown.CountdownController;
import com.draratia.app.core.countdown.CountdownView;
import com.draratia.app.core.entry.EntryService;
import com.draratia.app.main.animation.ButterKnifeAnimationActivity;
import com.draratia.app.main.widget.MyToolbar;

public class PlankActivity extends ButterKnifeAnimationActivity implements CountdownView {

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_best_time)
    TextView tvBestTime;
    @BindView(R.id.bt_finish)
    Button btFinish;
    @BindView(R.id.tool_bar)
    MyToolbar toolBar;

    private CountdownController presenter;
    /**
     * True once showElapsed has run, which keeps onStop from adding a second entry for a completed
     * plank.
     */
    private boolean finished;

    public static void start(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, PlankActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);

    }

    @Override
    public void initContent() {
        super.initContent();
        presenter = ComponentFactory.getInstance().createInstance(CountdownController.class);
        // Closing from the toolbar takes the same path as back.
        toolBar.setOnClickCloseListener(view -> onToolbarClose(view));
        btFinish.setOnClickListener(view -> onFinishClicked(view));
        presenter.attachView(this);
        EventTracker.log("plank", "start", null);
    }

    private void onToolbarClose(View view) {
        onBackPressed();
    }

    private void onFinishClicked(View view) {
        presenter.finish();
    }

    @Override
    protected int layoutResId() {
        return R.layout.activity_plank;
    }

    @Override
    public void showText(String text) {
        // Null or empty text is ignored, so the last time stays shown.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (tvTime != null) {
            tvTime.setText(text);
        }
    }

    @Override
    public void showProgress(long min, long sec) {
        // Values over 60 leave the best-time label unchanged; 60 itself is shown.
        if (min > 60 || sec > 60) {

        } else {
            tvBestTime.setText(buildBestTimeText(min, sec));
        }
    }
    /**
     * Bolds both numbers and shrinks the unit labels to 85%. Each offset is the length of the text
     * up to that point. For min 2, sec 5 the 14-char text has the prefix at 0–6, bold "2" at 6–7,
     * a small unit at 7–10, bold "5" at 10–11 and a small unit at 11–14.
     */
    private SpannableString buildBestTimeText(long min, long sec) {
        String prefix = "最佳时长: ";
        SpannableString spannableString = new SpannableString(prefix + min + " 分 " + sec + " 秒 ");
        spannableString.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), prefix.length(), (prefix + min).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), (prefix + min + " 分 ").length(),(prefix + min+ " 分 " + sec).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new RelativeSizeSpan( 0.85f ), (prefix + min).length(),(prefix + min+ " 分 ").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new RelativeSizeSpan( 0.85f ), (prefix + min+ " 分 " + sec).length(),spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    public void showElapsed(int increase) {
        finished = true;
        EventTracker.log("plank", "finish", null);
        // The elapsed time is read here, before onStop resets the controller.
        PlankCompleteActivity.start(this, presenter.getElapsedMillis());
        // A zero increase finishes without an entry.
        if (increase != 0) {
            EntryService entryService = ComponentFactory.getInstance().createInstance(EntryService.class);
            if (entryService != null) {
                entryService.addEntry("pull_plank", 1);
            }
        }
        onShown();
        finish();
    }

    @Override
    public String getString2(int resId) {
        // Exposes Activity.getString under the CountdownView method name.
        return getString(resId);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Resets only when the screen is going away; a pause behind another window keeps the
        // controller as it is.
        if (isFinishing() && presenter != null) {
            presenter.reset();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onStop reset the controller, which dropped this view: attach again on return.
        presenter.attachView(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving an unfinished plank still records one "pull_plank" entry. After showElapsed,
        // finished is true and no entry is added here.
        if (!finished) {
            EntryService entryService = ComponentFactory.getInstance().createInstance(EntryService.class);
            if (entryService != null) {
                entryService.addEntry("pull_plank", 1);
            }
        }
        if (presenter != null) {
            presenter.reset();
        }
    }

    @Override
    public void onBackPressed() {
        // Skips super.onBackPressed and finishes directly after reporting onHidden.
        onHidden();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
