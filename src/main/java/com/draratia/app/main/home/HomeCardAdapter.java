/*
 * Feeds a ViewPager with cards that alternate endlessly between a badge card and a trend histogram
 * card. Both kinds of card read from a fixed list of two HomeCardData slots. instantiateItem
 * inflates a page, binds it from its slot, and stores its holder in the view's tag. updateData
 * writes new values into the slots and then rebinds every page attached at that moment, finding
 * each page's holder through that tag.
 */
package com.draratia.app.main.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.draratia.app.R;
import com.draratia.app.core.bean.BadgeBean;
import com.draratia.app.core.bean.BadgeBeanEntity;
import com.draratia.app.main.trends.model.HistogramBar;
import com.draratia.app.main.trends.view.HomeHistogramView;

import java.util.ArrayList;
import java.util.List;

public class HomeCardAdapter extends PagerAdapter {
    /**
     * Slot 0 feeds badge cards and slot 1 feeds histogram cards. The constructor creates both, so
     * get(0) and get(1) always succeed.
     */
    private List<HomeCardData> cardList = new ArrayList<>();
    private ViewPager pager;

    HomeCardAdapter(ViewPager viewPager) {
        cardList.add(new HomeCardData());
        cardList.add(new HomeCardData());
        pager = viewPager;
    }

    void updateData(int steps, BadgeBean badge, List<BadgeBeanEntity> badges, ArrayList<HistogramBar> trends) {
        // A negative step count leaves the badge slot as it was. The trends slot is replaced on
        // every call.
        if (steps >= 0) {
            HomeCardData badgeData = cardList.get(0);
            badgeData.setBadge(badge);
            badgeData.setSteps(steps);
            badgeData.setBadges(badges);
            cardList.set(0, badgeData);
        }

        HomeCardData trendData = cardList.get(1);
        trendData.setTrends(trends);
        cardList.set(1, trendData);

        // Only pages attached to the pager at this moment are rebound. Pages created later read
        // the updated slots in instantiateItem. The loop stops at the first null child.
        int childCount = pager.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = pager.getChildAt(i);
            if (view == null) {
                break;
            }
            try {
                // The tag is the holder set in instantiateItem. A failed cast or bind is printed,
                // and the loop moves on to the next child.
                CardHolder holder = (CardHolder) view.getTag();
                if (holder instanceof BadgeHolder) {
                    holder.bind(cardList.get(0));
                } else if (holder instanceof HistogramHolder) {
                    holder.bind(cardList.get(1));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Even pages show the badge card, odd pages the histogram card.
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Any position maps to a slot; position 7, for example, becomes 1 and shows the histogram
        // card.
        position = position % 2 == 0 ? 0 : 1;

        // The slot index is 0 or 1 and the list holds two entries, so data here comes from the
        // list.
        HomeCardData data = position >= cardList.size() ? null : cardList.get(position);
        View view;
        if (position == 1) {
            view = LayoutInflater.from(container.getContext()).inflate(R.layout.home_histogram, container, false);
            HistogramHolder holder = new HistogramHolder(view);
            holder.bind(data);
            view.setTag(holder);
        } else {
            view = LayoutInflater.from(container.getContext()).inflate(R.layout.home_badge, container, false);
            BadgeHolder holder = new BadgeHolder(view);
            holder.bind(data);
            view.setTag(holder);
        }
        // The page view itself is returned as the page key, which isViewFromObject matches by
        // identity.
        container.addView(view);
        return view;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // releaseBitmap only runs when the inflated root is the HomeHistogramView itself.
        if (object instanceof HomeHistogramView) {
            ((HomeHistogramView) object).releaseBitmap();
        }
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A huge count lets the user keep swiping in either direction, and the modulo in
        // instantiateItem keeps the cards alternating.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
