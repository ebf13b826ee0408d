/*
 * Keeps one SportsSetting in LiveData, read from and written to the database inside viewModelScope
 * coroutines.
 */
package com.alvaza.sport.core

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvaza.sport.db.SportsAppDatabase
import com.alvaza.sport.db.SportsSetting
import kotlinx.coroutines.launch

/**
 * Holds the sports setting the settings screen binds to. Nothing is chosen until a setting has
 * been saved.
 */
class SportViewModel : ViewModel() {

    val settingData = MutableLiveData<SportsSetting>()

    fun loadData() {
        viewModelScope.launch {
            // A missing stored row falls back to a default SportsSetting, so once loading
            // completes the value is non-null.
            settingData.value = SportsAppDatabase.getDatabase().sportsSettingDao().getSetting() ?: SportsSetting()
        }
    }

    /**
     * Stores the current setting and hands it to callback once stored.
     */
    fun saveSetting(callback: (SportsSetting) -> Unit) {
        viewModelScope.launch {
            // If nothing has been set yet, a default SportsSetting is inserted and passed to
            // callback.
            val setting = settingData.value ?: SportsSetting()
            SportsAppDatabase.getDatabase().sportsSettingDao().insert(setting)
            callback(setting)
        }
    }
}
