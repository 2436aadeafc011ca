package com.facebook.internal

/** A feature check waiting to run: the callback ([a]) and the feature ([b]). */
class y_2(@JvmField val a: u_2, @JvmField val b: FeatureManager.Feature)
