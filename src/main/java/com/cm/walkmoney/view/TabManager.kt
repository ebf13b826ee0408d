/*
 * Builds the tab list from the configured tab names. It keeps only names that match a TabType
 * constant and for which TabViews returns a fragment. The result is cached for getTabs and
 * indexOf, which stay empty until loadTabs has run.
 */
package com.cm.walkmoney.view

import com.cm.walkmoney.core.MyFactory
import com.cm.walkmoney.core.config.ConfigLoader
import com.model.base.tab.TabType

object TabManager {
    private var loadedTabs: List<TabType> = ArrayList<TabType>()

    fun createProvider(): TabProvider {
        return TabAdapter(loadTabs())
    }

    fun loadTabs(): List<TabType> {
        val parsed: MutableList<TabType> = ArrayList<TabType>()
        val names: List<String> =
            MyFactory.sInstance.createInstance(ConfigLoader::class.java).tabList()
        for (name in names) {
            try {
                // valueOf throws for a name with no matching constant; the catch logs it and skips
                // that name. Order and duplicates from the config are kept.
                val type: TabType = TabType.valueOf(name)
                // A fragment is created here only to test the type, and then discarded.
                if (TabViews.createFragment(type) != null) {
                    parsed.add(type)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        loadedTabs = parsed
        return parsed
    }

    fun getTabs(): List<TabType> {
        return loadedTabs
    }

    /**
     * Returns -1 when the type is absent, including before the first loadTabs call.
     */
    fun indexOf(type: TabType): Int {
        for (i in loadedTabs.indices) {
            if (type == loadedTabs.get(i)) {
                return i
            }
        }
        return -1
    }
}
