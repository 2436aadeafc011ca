package com.facebook.internal

/** Checks a feature and tells [callback] whether it is enabled. */
object z_2 {
    @JvmStatic
    fun a(callback: FeatureManager.Callback, feature: FeatureManager.Feature) =
        FeatureManager.checkFeature(feature, callback)

    /** Whether [feature] is enabled. */
    @JvmStatic
    fun b(feature: FeatureManager.Feature): Boolean = FeatureManager.isEnabled(feature)
}
