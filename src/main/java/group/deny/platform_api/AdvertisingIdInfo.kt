/*
 * Holds a device advertising ID together with its limited-tracking flag.
 */
package group.deny.platform_api

data class AdvertisingIdInfo(val id: String, val limitedTracking: Boolean) {
    override fun toString() = "AdvertisingIdInfo(id=$id, limitedTracking=$limitedTracking)"
}
