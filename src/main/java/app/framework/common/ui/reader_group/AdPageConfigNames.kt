/*
 * Read-only views of two AdConfig fields; the values pass through unchanged.
 */
package app.framework.common.ui.reader_group

import app.model.AdConfig

// The names the reader reads an ad page's config by: the shows left and the reward per show.

val AdConfig.remainingTimes: Int get() = showNum

val AdConfig.rewardAmount: Int get() = reward
