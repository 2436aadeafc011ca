/*
 * Serializable snapshot of coin, premium, gold and cash amounts, with totals and remainders.
 */
package com.elritix.domain.model

import java.io.Serializable

data class Balance(
    val coin: Int,
    val premium: Int,
    val goldTotal: Int,
    val goldRemain: Int,
    val cashTotal: Int,
    val cashRemain: Int
) : Serializable
