/*
 * Immutable price, discount and tip values for one unlock offer; Serializable, so every field type
 * must stay serializable.
 */
package com.elritix.domain.model

import java.io.Serializable

data class ChapterUnlockHint(
  val discount: Float,
  val discountText: String,
  val readTips: String,
  val isNewBook: Boolean,
  val originalPrice: Int,
  val vipPrice: String,
  val dedicatedPremium: Int,
  val realPrice: Int,
  val buyVipTips: String,
  val type: Int,
) : Serializable
