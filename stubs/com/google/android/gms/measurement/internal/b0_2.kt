// Stands in for the measurement SDK's flag-value supplier under the short name the merged classes
// implement: zza gives the flag's current value.
package com.google.android.gms.measurement.internal

interface b0_2 {
    fun zza(): Any?
}
