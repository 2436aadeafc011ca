// Stands in for Play Billing's internal logging classes under the names the payment code uses
// (zzb: the billing log; zzgh, zzgl, zzgr, zzhi: the billing client's log events and their
// builders). The served billing library has other internals under these names; no billing service
// runs here, so the library's own client is never built and these replace them.
package com.google.android.gms.internal.play_billing

import android.util.Log

/** The billing log (android.util.Log under the billing tags). */
object zzb {
    @JvmStatic
    fun zzj(tag: String, message: String) {
        Log.i(tag, message)
    }

    @JvmStatic
    fun zzk(tag: String, message: String) {
        Log.w(tag, message)
    }

    @JvmStatic
    fun zzl(tag: String, message: String, error: Throwable?) {
        Log.w(tag, message, error)
    }
}

/** A billing call's result as logged: its response code, debug message and the reason of the failure. */
class zzgr(@JvmField val code: Int, @JvmField val message: String, @JvmField val reason: Int) {
    class Builder {
        private var code = 0
        private var message = ""
        private var reason = 0

        fun zzk(code: Int) = apply { this.code = code }

        fun zzj(message: String?) = apply { this.message = message ?: "" }

        fun zzl(reason: Int) = apply { this.reason = reason }

        fun zzc(): Any = zzgr(code, message, reason)
    }

    companion object {
        @JvmStatic
        fun zzz() = Builder()
    }
}

/** The feature a billing call was about (its number). */
class zzhi(@JvmField val feature: Int) {
    class Builder {
        private var feature = 0

        fun zzi(feature: Int) = apply { this.feature = feature }

        fun zzc(): Any = zzhi(feature)
    }

    companion object {
        @JvmStatic
        fun zzz() = Builder()
    }
}

/** A failed billing call as logged: its result, the operation and the feature it was about. */
class zzgh(@JvmField val result: zzgr?, @JvmField val operation: Int, @JvmField val feature: zzhi?) {
    class Builder {
        private var result: zzgr? = null
        private var operation = 0
        private var feature: zzhi? = null

        fun zzi(result: zzgr.Builder) = apply { this.result = result.zzc() as zzgr }

        fun zzk(operation: Int) = apply { this.operation = operation }

        fun zzj(feature: zzhi?) = apply { this.feature = feature }

        fun zzc(): Any = zzgh(result, operation, feature)
    }

    companion object {
        @JvmStatic
        fun zzz() = Builder()
    }
}

/** A successful billing call as logged: the operation and the feature it was about. */
class zzgl(@JvmField val operation: Int, @JvmField val feature: zzhi?) {
    class Builder {
        private var operation = 0
        private var feature: zzhi? = null

        fun zzj(operation: Int) = apply { this.operation = operation }

        fun zzi(feature: zzhi?) = apply { this.feature = feature }

        fun zzc(): Any = zzgl(operation, feature)
    }

    companion object {
        @JvmStatic
        fun zzz() = Builder()
    }
}

/** A billing log record as sent: the client's info and one event (failed, successful or other). */
class zzhl(@JvmField val clientInfo: Any?, @JvmField val event: Any?, @JvmField val status: Any?) {
    companion object {
        @JvmStatic
        fun zzz() = zzhk()
    }
}

/** Builds a [zzhl]. */
class zzhk {
    private var clientInfo: Any? = null
    private var event: Any? = null
    private var status: Any? = null

    fun zzl(clientInfo: Any?) = apply { this.clientInfo = clientInfo }

    fun zzi(event: zzgh?) = apply { this.event = event }

    fun zzj(event: zzgl?) = apply { this.event = event }

    fun zzk(event: Any?) = apply { this.event = event }

    fun zzm(status: Any?) = apply { this.status = status }

    fun zzc(): Any = zzhl(clientInfo, event, status)
}
