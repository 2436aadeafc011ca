/*
 * Reads the Google Play services advertising ID and its limit-ad-tracking flag, returning them
 * together as an AdvertisingIdInfo.
 */
package group.deny.platform_google

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import group.deny.platform_api.AdvertisingIdInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GmsInstallReferrer {

    /**
     * Falls back to an empty ID without limited tracking when the lookup fails.
     */
    suspend fun getAdvertisingIdInfo(context: Context): AdvertisingIdInfo = withContext(Dispatchers.IO) {
        try {
            // The client call blocks, so it runs under withContext(Dispatchers.IO); orEmpty below
            // turns a null ID into an empty string.
            val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
            AdvertisingIdInfo(
                id = adInfo.id.orEmpty(),
                limitedTracking = adInfo.isLimitAdTrackingEnabled
            )
        } catch (e: Exception) {
            e.message
            AdvertisingIdInfo(id = "", limitedTracking = false)
        }
    }
}
