package com.android.billingclient.api

import android.content.res.Resources
import android.util.TypedValue

/** This many dp in pixels at the system display density. */
fun Int.dpToPx(): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toFloat(), Resources.getSystem().displayMetrics)
