/*
 * Implements TabProvider over a fixed list of tab types, position for position. An index outside
 * the list throws from the list access. getFragment substitutes an EmptyFragment when TabViews
 * returns no fragment for a type.
 */
package com.cm.walkmoney.view

import android.content.Context
import androidx.fragment.app.Fragment
import com.model.base.tab.TabType
import com.model.base.view.EmptyFragment

class TabAdapter(private val tabs: List<TabType>) : TabProvider {

    override val count: Int
        get() = tabs.size

    override fun getTabType(index: Int): TabType = tabs[index]

    override fun getFragment(index: Int): Fragment {
        return TabViews.createFragment(tabs[index]) ?: EmptyFragment()
    }

    override fun createTabView(context: Context, index: Int): MainTabView {
        return TabViews.createTabView(context, tabs[index])
    }
}
