// Stands in for Google Mobile Ads' debug-logging updater (not served): with no ad service here
// the update finishes at once and leaves debug logging off.
package com.google.android.gms.ads.internal.overlay

import android.content.Context
import com.google.android.gms.internal.ads.zzcas
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture

class d_2(private val context: Context) {
    fun zzb(): ListenableFuture<Boolean> = Futures.immediateFuture(zzcas.zzl())
}
