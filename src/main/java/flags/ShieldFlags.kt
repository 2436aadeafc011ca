/*
 * Holds one switch for the Facebook SDK's crash shield, and each assignment calls enable or
 * disable, even when the value is unchanged.
 */
package flags

import com.facebook.internal.instrument.crashshield.CrashShieldHandler

/** Whether the crash shield is on; switching it turns the Facebook SDK's crash shield on or off. */
object ShieldFlags {
    @JvmStatic
    var enabled: Boolean = false
        set(value) {
            field = value
            if (value) CrashShieldHandler.enable() else CrashShieldHandler.disable()
        }
}
