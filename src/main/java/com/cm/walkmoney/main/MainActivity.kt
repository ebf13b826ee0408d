package com.cm.walkmoney.main

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.cm.walkmoney.R
import com.cm.walkmoney.view.MainTabView
import com.cm.walkmoney.view.TabManager
import com.cm.walkmoney.view.TabProvider

/**
 * The main screen: the tabs from config, one fragment each in the container and one tab view
 * each in the bottom bar.
 */
class MainActivity : AppCompatActivity() {

    private lateinit var provider: TabProvider
    private val tabViews = ArrayList<MainTabView>()
    var currentTab = -1
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_walk_main)
        provider = TabManager.createProvider()
        val bar = findViewById<LinearLayout>(R.id.ll_main_tabs)
        for (i in 0 until provider.count) {
            val view = provider.createTabView(this, i)
            view.setOnClickListener { selectTab(i) }
            bar.addView(view, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f))
            tabViews.add(view)
        }
        if (provider.count > 0) selectTab(savedInstanceState?.getInt(KEY_TAB, 0) ?: 0)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_TAB, currentTab)
    }

    fun selectTab(index: Int) {
        if (index == currentTab) return
        val transaction = supportFragmentManager.beginTransaction()
        for (i in tabViews.indices) {
            val fragment: Fragment? = supportFragmentManager.findFragmentByTag(tag(i))
            if (i == index) {
                if (fragment == null) {
                    transaction.add(R.id.fl_main_container, provider.getFragment(i), tag(i))
                } else {
                    transaction.show(fragment)
                }
            } else if (fragment != null) {
                transaction.hide(fragment)
            }
            tabViews[i].isSelected = i == index
        }
        transaction.commitNow()
        currentTab = index
    }

    private fun tag(index: Int) = "main_tab_$index"

    companion object {
        private const val KEY_TAB = "main_tab"
    }
}
