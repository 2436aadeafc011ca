/*
 * Bridges the SDK's callback to b: implementers write only b, and onCompleted forwards the flag
 * unchanged.
 */
package com.facebook.internal

/** Told whether a feature is enabled ([b], FeatureManager's callback under its short name). */
interface u_2 : FeatureManager.Callback {
    fun b(enabled: Boolean)

    override fun onCompleted(enabled: Boolean) = b(enabled)
}
