/*
 * Registers one push provider with PushProvider, picked by a fixed platform name that selects the
 * Google provider.
 */
package app.platform

import group.deny.platform_api.PushProvider
import group.deny.platform_google.GooglePushProvider as PushPlatform
import group.deny.platform_huawei.HwPushProvider

object PushRegistrar {
    @JvmStatic
    fun registerProvider() {
        val platformName = "Google"
        when (platformName) {
            "Google" -> {
                PushProvider.registerProvider(PushPlatform())
            }
            "Huawei" -> {
                PushProvider.registerProvider(HwPushProvider() as PushPlatform)
            }
        }
    }
}
