/*
 * Holds one ad's reward, show count, last show time and wait interval.
 */
package com.belvenix.app.ui.rewards.domain

data class AdsItem(
   val id: String,
   val page: String,
   val reward: Int,
   val showNum: Int,
   val lastShowTime: Long,
   val nextAdIntervalTime: Int
)
