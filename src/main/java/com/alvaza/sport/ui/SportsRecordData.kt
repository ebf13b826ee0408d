package com.alvaza.sport.ui

import com.alvaza.sport.db.SportRecord

/**
 * Every field defaults to null, yet SportsRecordViewHolder.bind throws unless sportsInfos,
 * todayTime and todayCalorie are set.
 */
data class SportsRecordData(
     var title: String? = null,
     var sportsInfos: MutableList<SportRecord>? = null,
     var todayTime: Long? = null,
     var todayCalorie: Double? = null
)
