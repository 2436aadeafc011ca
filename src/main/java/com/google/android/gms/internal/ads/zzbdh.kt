/*
 * Declares one callback, zza, that takes nothing and returns nothing.
 */
package com.google.android.gms.internal.ads

/** A callback run once a custom-tabs session is connected: [zza] opens the page (from its implementers). */
interface zzbdh {
    fun zza()
}
