/*
 * A one-method callback that receives a single enabled or disabled result.
 */
package com.google.android.material.textfield

/** Told whether a feature was found enabled (the SDK's feature-check callback, under the short name its implementers use). */
interface z_2 {
    fun b(enabled: Boolean)
}
