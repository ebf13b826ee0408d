/*
 * An index-based contract for a tab bar: count, and then the type, fragment and tab view for each
 * index from 0 to count - 1.
 */
package com.cm.walkmoney.view

import android.content.Context
import androidx.fragment.app.Fragment
import com.model.base.tab.TabType

interface TabProvider {
    val count: Int
    fun getTabType(index: Int): TabType

    fun getFragment(index: Int): Fragment

    fun createTabView(context: Context, index: Int): MainTabView
}
