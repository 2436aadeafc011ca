/*
 * Adds read-only aliases over AdConfig's own fields. intervalSeconds and showInterval both read
 * the same interval field, so they always agree.
 */
package group.deny.ad.admob

import app.model.AdConfig

// The names AdManager and the ad view model read an ad config by: the config of a page is its
// placement, and its id is the ad unit it loads.

val AdConfig.placement: String get() = page

val AdConfig.adUnitId: String get() = id

val AdConfig.adType: Int get() = advertisType

val AdConfig.intervalSeconds: Int get() = interval

val AdConfig.remainingCount: Int get() = showNum

val AdConfig.showInterval: Int get() = interval
