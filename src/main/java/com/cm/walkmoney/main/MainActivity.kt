/*
 * onCreate sets up the bottom bar and the fragment container once, with one tab view per provider
 * entry and each click going to selectTab. selectTab is the only place that changes the shown
 * fragment. It finds fragments by tag, creates one only when its tab is first selected, and hides
 * the rest. The selected index survives recreation through the saved state, and an observed event
 * opens the font-size dialog.
 */
package com.cm.walkmoney.main

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import cm.lib.utils.EventUtils
import cm.lib.utils.SpUtils
import com.cm.walkmoney.R
import com.cm.walkmoney.view.MainTabView
import com.cm.walkmoney.view.TabManager
import com.cm.walkmoney.view.TabProvider
import com.model.base.utils.FontLevel
import com.model.base.utils.FontUtils

/**
 * The main screen: the tabs from config, one fragment each in the container and one tab view
 * each in the bottom bar.
 */
class MainActivity : AppCompatActivity() {

    private lateinit var provider: TabProvider
    private val tabViews = ArrayList<MainTabView>()
    /**
     * -1 means nothing is selected yet, so the early return never skips the first selectTab call,
     * even for tab 0.
     */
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
            // Zero width with weight 1 splits the bar evenly among the tabs.
            bar.addView(view, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f))
            tabViews.add(view)
        }
        if (provider.count > 0) selectTab(savedInstanceState?.getInt(KEY_TAB, 0) ?: 0)
        EventUtils.observe(this, "event_type_show_font_size_dialog") { showFontSizeDialog() }
    }

    /**
     * The font-size chooser the tabs ask for: the chosen level is stored as "font_level" (what
     * FontUtils reads) and announced as "event_change_font_size" with its name.
     */
    private fun showFontSizeDialog() {
        val levels = FontLevel.values()
        val names = arrayOf(
            getString(R.string.font_size_small),
            getString(R.string.font_size_mid),
            getString(R.string.font_size_big)
        )
        // This is -1 when the stored level matches no value, which leaves no item checked.
        val checked = levels.indexOfFirst { it.levelName == FontUtils.getFontLevel() }
        // which indexes both names and levels, so names must follow FontLevel's declaration order.
        AlertDialog.Builder(this)
            .setTitle(R.string.font_size_title)
            .setSingleChoiceItems(names, checked) { dialog, which ->
                SpUtils.putString("font_level", levels[which].levelName)
                EventUtils.post("event_change_font_size", levels[which].levelName)
                dialog.dismiss()
            }
            .show()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_TAB, currentTab)
    }

    fun selectTab(index: Int) {
        if (index == currentTab) return
        val transaction = supportFragmentManager.beginTransaction()
        for (i in tabViews.indices) {
            // After recreation the fragment manager has restored fragments under these tags, so
            // they are shown or hidden rather than added twice.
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
        // Runs at once, so an immediate second call already finds the added fragment by tag
        // instead of adding another.
        transaction.commitNow()
        currentTab = index
    }

    private fun tag(index: Int) = "main_tab_$index"

    companion object {
        private const val KEY_TAB = "main_tab"
    }
}
