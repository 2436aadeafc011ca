package com.google.android.gms.common.internal

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.common.api.Status

/** Turns a failed Status into the exception a caller gets: resolvable when it has a resolution. */
object y_2 {
    @JvmStatic
    fun n(status: Status): ApiException =
        if (status.hasResolution()) ResolvableApiException(status) else ApiException(status)
}
