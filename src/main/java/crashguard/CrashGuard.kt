/*
 * Forwards to the Facebook SDK's CrashShieldHandler with the object first; handleThrowable and
 * handle pass the throwable first, as that handler takes it. isBlocked and handle are plain
 * aliases of hasCrashed and handleThrowable.
 */
package crashguard

import com.facebook.internal.instrument.crashshield.CrashShieldHandler

/** The SDK's crash shield: an object whose call has failed is remembered and skipped afterwards. */
object CrashGuard {
    @JvmStatic
    fun hasCrashed(o: Any): Boolean = CrashShieldHandler.isObjectCrashing(o)

    @JvmStatic
    fun handleThrowable(o: Any, e: Throwable?) = CrashShieldHandler.handleThrowable(e, o)

    /** Whether calls on [o] are skipped after a failure. */
    @JvmStatic
    fun isBlocked(o: Any): Boolean = hasCrashed(o)

    /** Records a failure of [o]. */
    @JvmStatic
    fun handle(o: Any, e: Throwable?) = handleThrowable(o, e)
}
