/*
 * Callback with a single flag that tells whether the settings request succeeded.
 */
package com.cm.walkmoney.core.setting

/** Result of a settings request, such as a submitted suggestion. */
interface SettingListener {
    fun onResult(success: Boolean)
}
