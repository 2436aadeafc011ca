/*
 * Exposes Play services' built-in version constant.
 */
package playservices

import com.google.android.gms.common.GoogleApiAvailability

/** The Play services version the app is built against. */
object ServiceVersion {
    /**
     * A compile-time library constant; it does not change at run time.
     */
    @JvmField
    val minimum: Int = GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE
}
