/*
 * Fills the home page's badge card from a HomeCardData. It shows the list of unlocked badges, plus
 * the next badge's title, icon and a progress bar toward it. The constructor looks up the card's
 * child views once, makes the whole card open the badge list when tapped, and gets a Settings
 * instance. bind can then be called any number of times to refresh the same views with new data.
 */
package com.draratia.app.main.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.draratia.app.R;
import com.draratia.app.core.ComponentFactory;
import com.draratia.app.core.bean.BadgeBean;
import com.draratia.app.core.bean.BadgeBeanEntity;
import com.draratia.app.core.profile.Settings;
import com.draratia.app.main.achieve.BadgeListActivity;
import com.draratia.app.utils.BadgeIconUtils;

import java.util.List;

public class BadgeHolder extends CardHolder {

    private TextView badgeName;
    private TextView needStepCount;
    private ProgressBar progressBar;
    private BadgeRecyclerView recyclerView;
    private LinearLayout unlockList;
    private ImageView nextBadgeIcon;

    /**
     * Used only to turn a step count into a distance when the next badge is not a step-count
     * badge.
     */
    private Settings profile;


    BadgeHolder(View view) {
        badgeName = view.findViewById(R.id.tv_badge_name);
        needStepCount = view.findViewById(R.id.tv_need_step_count);
        progressBar = view.findViewById(R.id.progress_bar_badge);
        unlockList = view.findViewById(R.id.ll_unlock_list);
        recyclerView = view.findViewById(R.id.recycler_view);
        nextBadgeIcon = view.findViewById(R.id.iv_next_badge);
        // The listener is set on the card's root view, so a tap anywhere on the card opens the
        // badge list with the source tag "main".
        view.setOnClickListener(BadgeHolder::openBadgeList);

        profile = ComponentFactory.getInstance().createInstance(Settings.class);
    }

    private static void openBadgeList(View view) {
        BadgeListActivity.start(view.getContext(), "main");
    }

    @Override
    public void bind(HomeCardData cardData) {
        if (cardData == null) {
            return;
        }

        // Any exception thrown while reading the data or updating views is printed and swallowed.
        // Views set before the failure keep their new values, and later ones keep their old
        // values.
        try {
            List<BadgeBeanEntity> badges = cardData.getBadges();
            BadgeBean nextBadge = cardData.getBadge();
            int steps = cardData.getSteps();

            if (null != unlockList) {
                // The list row is hidden for a null or empty list, but the recycler view still
                // receives whatever list came in, including null.
                boolean isVisible = !(badges == null || badges.isEmpty());
                unlockList.setVisibility(isVisible ? View.VISIBLE : View.GONE);
                recyclerView.setData(badges);
            }

            // Without a next badge, the title, icon and progress keep whatever they showed before.
            if (null != needStepCount && null != nextBadge) {
                badgeName.setText(nextBadge.getBadgeTitle());

                int resId = BadgeIconUtils.getBadgeIcon(ComponentFactory.getAppContext(), nextBadge.getId(), 2);
                if (nextBadgeIcon != null) {
                    nextBadgeIcon.setImageResource(resId);
                }

                int maxProgress = nextBadge.getCount();
                progressBar.setMax(maxProgress);

                // Category 1 measures steps. With a count of 10000 and 6500 steps, the text shows
                // 3500 to go and the bar shows 6500 of 10000. Any other category measures
                // distance. With a count of 5 and a distance of 3.7, the bar shows 3 and the text
                // shows (int) 1.3 = 1.
                if (nextBadge.getCategory() == 1) {
                    needStepCount.setText(needStepCount.getResources().getString(R.string.format_next_step, maxProgress - steps));
                    progressBar.setProgress(steps);
                } else {
                    float distance = profile.calculateDistance(steps);
                    progressBar.setProgress((int) distance);
                    needStepCount.setText(needStepCount.getResources().getString(R.string.format_next_km, (int) (maxProgress - distance)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
