/*
 * Builds tabs from a ViewPager's adapter, giving each tab a custom view with a title from the tabs
 * string array and an icon that switches with the tab's selected state. Selecting a tab moves the
 * pager to that page. A TabLayoutOnPageChangeListener on the pager moves the tab selection when
 * the page changes, so the two stay in step both ways.
 */
package com.draratia.app.main.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.draratia.app.R;

public class MyTabLayout extends TabLayout {

    private ViewPager viewPager;

    public MyTabLayout(Context context) {
        super(context);
    }

    public MyTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Returns without changes when the pager or its adapter is null, so bind only after the
     * adapter is set. The icon table has three rows, so the adapter may report at most three
     * pages, and the tabs array needs at least as many entries as there are pages.
     */
    public void bindViewPager(ViewPager viewPager) {
        if (viewPager == null) {
            return;
        }
        this.viewPager = viewPager;
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null) {
            return;
        }
        int tabCount = adapter.getCount();

        Context context = getContext();
        int[][] iconResId = new int[][]{
                {R.drawable.ic_home, R.drawable.ic_home_select},
                {R.drawable.ic_daily, R.drawable.ic_daily_select},
                {R.drawable.ic_trends, R.drawable.ic_trends_select}
        };
        String[] title = context.getResources().getStringArray(R.array.tabs);
        LayoutInflater inflater = LayoutInflater.from(context);
        // 循环创建Tab方法
        for (int index = 0; index < tabCount; index++) {
            TabLayout.Tab tab = newTab();
            // 为每个Tab按顺序填充自定义布局
            View convertView = inflater.inflate(R.layout.item_tab, null);
            TextView titleText = convertView.findViewById(R.id.tv_tab_text);
            ImageView iconImage = convertView.findViewById(R.id.iv_tab_icon);

            // 创建对象 用来判断Tab选中未选中状态
            StateListDrawable stateListDrawable = new StateListDrawable();
            Drawable selectedDrawable = ContextCompat.getDrawable(context, iconResId[index][1]);
            // Column 0 holds the unselected icon and column 1 the selected one; the two states
            // exclude each other, so the tab's selected flag alone picks the image.
            stateListDrawable.addState(new int[]{-android.R.attr.state_selected}, ContextCompat.getDrawable(context, iconResId[index][0]));
            stateListDrawable.addState(new int[]{android.R.attr.state_selected}, selectedDrawable);
            // 加载状态判断图片
            iconImage.setImageDrawable(stateListDrawable);
            // 给每个Tab添加Title
            titleText.setText(title[index]);
            // 把自定义布局添加到Tab
            tab.setCustomView(convertView);
            // 把Tab添加到TabLayout当中
            addTab(tab);
        }
        // 两者绑定，这样标题tab和对应的viewpager页面才联系起来
        addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                // tab选中时要做的操作，根据对应的选中项跳转到对应的界面
                int position = tab.getPosition();
                // false jumps straight to the page without the smooth-scroll animation.
                MyTabLayout.this.viewPager.setCurrentItem(position, false);
            }

            @Override
            public void onTabUnselected(Tab tab) {
                // tab未选中时要做的操作
            }

            @Override
            public void onTabReselected(Tab tab) {
                // tab紧接着又选择时要做的操作
            }
        });
        // Without this, swipes on the pager would not move the tab selection or indicator.
        viewPager.addOnPageChangeListener(new TabLayoutOnPageChangeListener(this));
    }
}
