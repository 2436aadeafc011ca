/*
 * Seven Int counters, each defaulting to 0, are read from snake_case keys; the aliases below add
 * no stored state.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The user's balances as BalanceModelJsonAdapter reads them; a missing key gives 0.
 */
@JsonClass(generateAdapter = true)
data class BalanceModel(
    @Json(name = "coin") val coin: Int = 0,
    @Json(name = "premium") val premium: Int = 0,
    @Json(name = "dedicated_premium") val dedicatedPremium: Int = 0,
    @Json(name = "gold_total") val goldTotal: Int = 0,
    @Json(name = "gold_remain") val goldRemain: Int = 0,
    @Json(name = "cash_total") val cashTotal: Int = 0,
    @Json(name = "cash_remain") val cashRemain: Int = 0
) {
    /** The names the balance stores read: coins, premium (gift) and dedicated premium (daily). */
    val balance: Int get() = coin
    /**
     * The aliases are getters, so equals, hashCode, toString and copy ignore them, and they always
     * follow coin, premium and dedicatedPremium.
     */
    val giftBalance: Int get() = premium
    val dailyBalance: Int get() = dedicatedPremium
}
