/*
 * Returns the deeplink value from the map, or an empty string when missing.
 */
package com.elritix.data.network

object GetDeeplinkByCampaignIdMapper : (Map<String, String>) -> String {
    override fun invoke(it: Map<String, String>): String {
        return it["deeplink"] ?: ""
    }
}
