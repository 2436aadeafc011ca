/*
 * Forwards to CrashShieldHandler, taking the object first and swapping the order for
 * handleThrowable; isCrashing equals isObjectCrashing. Without @JvmStatic, Java calls go through
 * INSTANCE.
 */
package crashshield

import com.facebook.internal.instrument.crashshield.CrashShieldHandler

/**
 * The Facebook SDK's crash shield under the name the analytics code uses: an object whose call
 * has failed is remembered and skipped afterwards.
 */
object CrashShield {
    fun isObjectCrashing(o: Any): Boolean = CrashShieldHandler.isObjectCrashing(o)

    fun isCrashing(o: Any): Boolean = isObjectCrashing(o)

    fun handleThrowable(o: Any, e: Throwable?) {
        CrashShieldHandler.handleThrowable(e, o)
    }
}
