/*
 * Maps each TabType to its screen and to its tab bar view. createFragment looks up a router path
 * for each type and returns null for types without one. TabManager relies on that null to drop
 * tabs, and TabAdapter replaces it with an empty fragment. buildTabView gives walk, sports and my
 * their own icon pair and label. Every other type, including null, gets the user-center icons and
 * label. Both text colors are resolved once, when the object is first used.
 */
package com.cm.walkmoney.view

import android.content.Context
import androidx.fragment.app.Fragment
import cm.lib.utils.ColorUtils
import cm.lib.utils.RouterUtils
import cm.lib.utils.StringUtils
import com.cm.walkmoney.R
import com.model.base.tab.TabType

object TabViews {
    /**
     * Resolved when the object is initialized, so a later change to the color resources is not
     * seen until the process restarts.
     */
    private val textColorLight: Int = ColorUtils.getColor(R.color.black99)
    private val textColorDark: Int = ColorUtils.getColor(R.color.black33)

    fun createTabView(context: Context?, type: TabType?): MainTabView {
        return buildTabView(context, type)
    }

    fun createFragment(type: TabType): Fragment? {
        // The router's result is returned as is, so the caller sees whatever the router gives for
        // that path.
        var fragment: Fragment? = null
        when (type) {
            TabType.walk -> fragment =
                RouterUtils.getFragment("/step/StepFragment")

            TabType.sports -> fragment =
                RouterUtils.getFragment("/sport/SportFragment")

            TabType.my -> fragment =
                RouterUtils.getFragment("/app/UserCenterFragment")

            TabType.answer -> fragment =
                RouterUtils.getFragment("/answer/AnswerFragment")

            TabType.couplet -> fragment =
                RouterUtils.getFragment("/couplet/CoupletContainerFragment")

            TabType.poetry -> fragment =
                RouterUtils.getFragment("/poetry/PoetryHomeFragment")

            TabType.cook -> fragment =
                RouterUtils.getFragment("/cook/CookFragment")

            else -> {}
        }
        return fragment
    }

    /**
     * Each branch passes the same argument order: the context, two drawables, the label and the
     * two shared text colors.
     */
    private fun buildTabView(context: Context?, type: TabType?): MainTabView {
        var view: MainTabView? = null
        when (type) {
            TabType.walk -> view =
                MainTabView(
                    context,
                    R.drawable.icon_step_gray,
                    R.drawable.icon_step_blue,
                    StringUtils.getString(R.string.tab_text_step),
                    textColorLight,
                    textColorDark
                )

            TabType.sports -> view =
                MainTabView(
                    context,
                    R.drawable.sport_tab_ic_gray,
                    R.drawable.sport_tab_ic_green,
                    StringUtils.getString(R.string.tab_text_sport),
                    textColorLight,
                    textColorDark
                )

            TabType.my -> view =
                MainTabView(
                    context,
                    R.drawable.ic_user_center_w,
                    R.drawable.ic_user_center_x,
                    StringUtils.getString(R.string.tab_text_user_center),
                    textColorLight,
                    textColorDark
                )

            else -> view =
                MainTabView(
                    context,
                    R.drawable.ic_user_center_w,
                    R.drawable.ic_user_center_x,
                    StringUtils.getString(R.string.tab_text_user_center),
                    textColorLight,
                    textColorDark
                )
        }
        return view
    }
}
