/*
 * Single-instance wrapper over GoogleApiAvailability's availability check.
 */
package playservices

import android.content.Context
import com.google.android.gms.common.GoogleApiAvailability

/** Whether Play services are there: 0 when they are, at least [minVersion]. */
class AvailabilityChecker private constructor() {
    /**
     * Returns that API's connection result code; a non-zero value says why the services are
     * missing or too old.
     */
    fun check(context: Context, minVersion: Int): Int =
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context, minVersion)

    /**
     * The constructor is private, so this is the only instance.
     */
    companion object {
        @JvmField
        val instance = AvailabilityChecker()
    }
}
