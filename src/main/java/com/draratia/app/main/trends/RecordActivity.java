/*
 * Shows four RecordFragment pages in a swipeable pager with a tab strip, opening on the tab index
 * passed to start. initData builds the pages and attaches an adapter that titles each page from
 * the tabs_trends array. It then links the tabs to the pager and selects the requested tab.
 */
package com.draratia.app.main.trends;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindArray;
import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.draratia.app.R;
import com.draratia.app.core.tracking.PageTracker;
import com.draratia.app.main.base.BaseActivity;
import com.draratia.app.main.trends.fragment.RecordFragment;
import com.draratia.app.main.trends.view.HorizontalViewPager;
import com.model.base.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class RecordActivity extends BaseActivity {

    @BindView(R.id.tl_trends)
    TabLayout mTlTrends;
    @BindView(R.id.vp_trends)
    HorizontalViewPager mVpTrends;
    @BindArray(R.array.tabs_trends)
    String[] titles;

    @Override
    protected void initData() {
        StatusBarUtils.setLightStatusBar(this,false);
        StatusBarUtils.setTransparentStatusBar(this);


        // The list holds the same four instances for the adapter's lifetime; getItem returns them
        // rather than creating new ones.
        final List<Fragment> fragments = new ArrayList<>();
        fragments.add(RecordFragment.newInstance(1));
        fragments.add(RecordFragment.newInstance(2));
        fragments.add(RecordFragment.newInstance(3));
        fragments.add(RecordFragment.newInstance(4));

        // Keeps one page on each side of the current page attached.
        mVpTrends.setOffscreenPageLimit(1);
        mVpTrends.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), 1) {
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
                // tabs_trends needs at least four entries, or the title lookup throws for the
                // later pages.
                return titles[position];
            }
        });
        mTlTrends.setupWithViewPager(mVpTrends);

        // 获取跳转Intent传递的tab下标，默认为0
        Intent intent = getIntent();
        if (intent != null) {
            // This runs after setupWithViewPager so the tabs already exist; index falls back to 0
            // when the extra is absent.
            int index = intent.getIntExtra("index",0);
            selectTab(index);
        }
    }

    public static void start(Context context,int index){
        // A null context makes start do nothing.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, RecordActivity.class);
        // The key "index" must match the one initData reads.
        intent.putExtra("index",index);
        context.startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        PageTracker.trackTrendsShow();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_trends;
    }

    public void selectTab(int index){
        if (mTlTrends != null){
            // getTabAt returns null for an out-of-range index; for example, index 7 with four tabs
            // leaves the first tab selected.
            TabLayout.Tab tabAt = mTlTrends.getTabAt(index);
            if (tabAt != null){
                tabAt.select();
            }
        }
    }

}
