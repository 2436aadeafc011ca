// Stands in for Play Billing's internal result, result table, log-event factory and broadcast
// receiver under the names the payment code uses (f, z_2, x_2, d0_2). No billing service runs
// here: the client (b_2) never connects, so its results say so.
package com.android.billingclient.api

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.internal.play_billing.zzgh
import com.google.android.gms.internal.play_billing.zzgl
import com.google.android.gms.internal.play_billing.zzgr
import com.google.android.gms.internal.play_billing.zzhi

/** A billing call's result: the response code ([a], 0 = OK) and its debug message ([b]). */
class f(@JvmField val a: Int, @JvmField val b: String) {
    /** The same result as the public billing API gives it. */
    fun toBillingResult(): BillingResult = BillingResult.newBuilder().setResponseCode(a).setDebugMessage(b).build()
}

/** The client's fixed results. */
object z_2 {
    /** The feature asked about is supported. */
    @JvmField
    val h = f(BillingClient.BillingResponseCode.OK, "")

    /** The client is not connected to the billing service. */
    @JvmField
    val i = f(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED, "Service connection is disconnected.")

    /** The billing service did not answer in time. */
    @JvmField
    val j = f(BillingClient.BillingResponseCode.SERVICE_TIMEOUT, "Timeout communicating with service.")

    /** The feature asked about is not supported. */
    @JvmField
    val n = f(BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED, "Client does not support the feature.")

    /** The device has no billing service. */
    @JvmField
    val o = f(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE, "Billing service unavailable on device.")
}

/** Builds the client's log events. */
object x_2 {
    /** The response code the purchase-query log payloads are built against (OK). */
    @JvmField
    val a = BillingClient.BillingResponseCode.OK

    /** A failed call of [operation] with its [result] and the [reason] of the failure. */
    @JvmStatic
    fun a(reason: Int, operation: Int, result: f): zzgh? =
        zzgh.zzz().zzi(zzgr.zzz().zzk(result.a).zzj(result.b).zzl(reason)).zzk(operation).zzc() as zzgh

    /** A successful call of [operation]. */
    @JvmStatic
    fun b(operation: Int): zzgl? = zzgl.zzz().zzj(operation).zzc() as zzgl
}

/** The receiver of the billing service's purchase broadcasts; [b] unregisters it from the context. */
class d0_2(private val onBroadcast: (Intent) -> Unit) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) = onBroadcast(intent)

    fun b(context: Context) {
        try {
            context.unregisterReceiver(this)
        } catch (e: IllegalArgumentException) {
            // never registered
        }
    }
}
