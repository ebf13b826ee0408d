/*
 * Fragment form of the trends pager, holding five RecordFragment pages with tab titles from
 * tabs_trends, set up once its view exists. setScrollEnabled lets callers turn swiping on or off;
 * it does nothing while the pager field is null.
 */
package com.draratia.app.main.trends;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindArray;
import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.draratia.app.R;
import com.draratia.app.core.tracking.PageTracker;
import com.draratia.app.main.base.BaseFragment;
import com.draratia.app.main.trends.fragment.RecordFragment;
import com.draratia.app.main.trends.view.HorizontalViewPager;

import java.util.ArrayList;
import java.util.List;

public class TrendsFragment extends BaseFragment {

    @BindView(R.id.tl_trends)
    TabLayout mTlTrends;
    @BindView(R.id.vp_trends)
    HorizontalViewPager mVpTrends;
    @BindArray(R.array.tabs_trends)
    String[] titles;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_trends;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final List<Fragment> fragments = new ArrayList<>();
        fragments.add(RecordFragment.newInstance(1));
        fragments.add(RecordFragment.newInstance(2));
        fragments.add(RecordFragment.newInstance(3));
        fragments.add(RecordFragment.newInstance(4));
        fragments.add(RecordFragment.newInstance(5));
        mVpTrends.setOffscreenPageLimit(1);
        // The child fragment manager is used because the pages live inside this fragment, so their
        // lifecycle follows it.
        mVpTrends.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), 1) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // With five pages here, tabs_trends must hold at least five titles, one more than
                // RecordActivity needs.
                return titles[position];
            }
        });
        mTlTrends.setupWithViewPager(mVpTrends);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Records a trends show on every resume, the same event RecordActivity sends.
        PageTracker.trackTrendsShow();
    }

    public void setScrollEnabled(boolean isScroll) {
        // The pager is null before view binding and after unbind, so calls outside that window are
        // ignored.
        if (mVpTrends != null) {
            mVpTrends.setCanScroll(isScroll);
        }
    }

}
