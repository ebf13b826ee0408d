package com.alvaza.sport.ui

import com.alvaza.sport.db.SportRecord

/**
 * Every field defaults to null, yet SportsRecordViewHolder.bind throws unless mSportsInfos,
 * todayTime and toadyCalorie are set.
 */
data class SportsRecordData(
     var title: String? = null,
     var mSportsInfos: MutableList<SportRecord>? = null,
     var todayTime: Long? = null,
     var toadyCalorie: Double? = null
)
