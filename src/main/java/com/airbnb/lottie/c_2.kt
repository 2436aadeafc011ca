package com.airbnb.lottie

import android.content.Context

/** A holder of the application context that a supplier hands out (the lottie cache dir is made under it). Written from its callers. */
class c_2(@JvmField var context: Context)
