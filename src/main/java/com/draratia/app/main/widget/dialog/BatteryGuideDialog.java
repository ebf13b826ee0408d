/*
 * Shows a two-page swipeable guide about battery settings with a dot indicator, a close button and
 * an action button. The constructor inflates both pages, hands them in order to the pager adapter
 * and wires the listeners. Page changes move the focused dot, and the action button tries to open
 * a settings screen and then dismisses the dialog. selectedIndex remembers which dot is focused so
 * the next page change can reset it.
 */
package com.draratia.app.main.widget.dialog;

import android.content.ComponentName;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.draratia.app.R;
import com.draratia.app.main.base.FragmentNotificationDialog;

import java.util.ArrayList;
import java.util.List;

public class BatteryGuideDialog extends FragmentNotificationDialog {

    private FragmentActivity activity;
    private ImageView closeButton;
    private TextView todoButton;
    private ViewPager pager;
    private LayoutInflater inflater;
    private View firstPage;
    private View secondPage;
    private List<View> pages = new ArrayList<>();
    private List<View> dots;
    private int currentPage;
    private BatteryGuidePagerAdapter pagerAdapter;
    private int selectedIndex = 0;

    public BatteryGuideDialog(FragmentActivity activity) {
        super(activity);
        this.activity = activity;
        this.inflater = this.getLayoutInflater();
        this.initialize();
    }

    private void initialize() {
        this.setContentView(R.layout.dialog_battery_guide);
        // Only the close or action button ends the dialog; touches outside it are ignored.
        this.setCanceledOnTouchOutside(false);
        this.closeButton = this.findViewById(R.id.dialog_battery_close);
        this.todoButton = this.findViewById(R.id.battery_todo);
        this.pager = this.findViewById(R.id.viewPager_battery_guide);
        this.dots = new ArrayList<>();
        this.dots.add(this.findViewById(R.id.dot_1));
        this.dots.add(this.findViewById(R.id.dot_2));
        // The pager starts on page 0, so the first dot is focused up front; no page-selected event
        // arrives for that first page.
        this.dots.get(0).setBackgroundResource(R.drawable.dot_focused);
        // Pages are inflated without a parent because the pager adapter attaches them; their order
        // in pages sets the swipe order and must match the dot order.
        this.firstPage = this.inflater.inflate(R.layout.dialog_battery0, null);
        this.secondPage = this.inflater.inflate(R.layout.dialog_batter1, null);
        this.pages.add(this.firstPage);
        this.pages.add(this.secondPage);
        this.closeButton.setOnClickListener((view) -> {
            this.onCloseClicked(view);
        });
        this.pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener(){

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Clears the previously focused dot before focusing the new one: moving from page
                // 0 to page 1 resets dot 0 and highlights dot 1. position indexes dots directly,
                // so dots needs one entry per page.
                BatteryGuideDialog.this.dots.get(BatteryGuideDialog.this.selectedIndex).setBackgroundResource(R.drawable.dot_normal);
                BatteryGuideDialog.this.dots.get(position).setBackgroundResource(R.drawable.dot_focused);
                BatteryGuideDialog.this.selectedIndex = position;
                BatteryGuideDialog.this.currentPage = position;
            }

        });
        this.pagerAdapter = new BatteryGuidePagerAdapter(this.activity, this.pages);
        this.pager.setAdapter(this.pagerAdapter);
        this.todoButton.setOnClickListener(new android.view.View.OnClickListener(){

            // Opens the system list of apps exempt from battery optimization
            @Override
            public void onClick(View v) {
                try {
                    // A MAIN/LAUNCHER intent aimed at an explicit component; if the device has no
                    // such settings activity, startActivity throws and the catch below ignores it.
                    Intent intent = new Intent("android.intent.action.MAIN");
                    // Starts the settings screen in its own task rather than on this app's back
                    // stack.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addCategory("android.intent.category.LAUNCHER");
                    intent.setComponent(ComponentName.unflattenFromString("com.android.settings/.Settings$HighPowerApplicationsActivity"));
                    BatteryGuideDialog.this.activity.startActivity(intent);
                }
                catch (Exception ignored) {
                }
                // Runs whether or not the launch succeeded, so the dialog always closes after a
                // tap.
                BatteryGuideDialog.this.dismiss();
            }
        }
        );
    }

    public void show() {
        super.show();
    }

    private void onCloseClicked(View view) {
        this.dismiss();
    }
}
