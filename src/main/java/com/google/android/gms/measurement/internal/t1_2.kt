/*
 * Five accessors for the service's context, clock and helpers; the interface holds no state of its
 * own.
 */
package com.google.android.gms.measurement.internal

import android.content.Context
import com.google.android.gms.common.util.Clock
import media.CompatHelper

/** The measurement service's parts (written by merged from app/shimmer/TypedHolder's overrides). */
interface t1_2 {
    fun zza(): Context
    fun zzb(): Clock
    fun zzd(): CompatHelper
    fun zzj(): m0_2
    fun zzl(): g1_2
}
