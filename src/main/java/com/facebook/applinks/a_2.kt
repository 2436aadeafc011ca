/*
 * Gives the SDK callback an empty default body, so an implementer that does not override it
 * ignores every deferred link, null included.
 */
package com.facebook.applinks

/**
 * The deferred app-link callback under the short name the app's deep link handler implements
 * (the Facebook SDK's AppLinkData.CompletionHandler). The handler takes its links from AppsFlyer,
 * so a deferred Facebook link is passed over unless an implementer overrides this.
 */
interface a_2 : AppLinkData.CompletionHandler {
    override fun onDeferredAppLinkDataFetched(appLinkData: AppLinkData?) {
    }
}
