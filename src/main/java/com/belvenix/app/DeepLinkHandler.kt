/*
 * Routes incoming deep links to the application's handleOneLinkDeepLink. onDeepLinking handles
 * AppsFlyer's callback, and handle(uri) handles links the app was opened with. Both pass the link
 * text, a media source and a deferred flag.
 */
package com.belvenix.app

import android.net.Uri
import com.appsflyer.deeplink.DeepLinkListener
import com.appsflyer.deeplink.DeepLinkResult
import com.facebook.applinks.a_2
import java.net.URLDecoder

class DeepLinkHandler(
    val application: BelveNixApplication,
) : DeepLinkListener, a_2 {
    override fun onDeepLinking(deepLinkResult: DeepLinkResult) {
        val app = application
        val deepLink = deepLinkResult.deepLink
        // With no deep link in the result, nothing is forwarded.
        if (deepLink == null) return
        // Missing strings become empty so the length checks below decide the route, and a missing
        // deferred flag counts as false.
        val deferredLink = deepLink.getStringValue("af_ddl") ?: ""
        val deferred = deepLink.isDeferred() ?: false
        val deepLinkValue = deepLink.deepLinkValue ?: ""
        val str = deepLink.mediaSource ?: ""
        deepLink.mediaSource
        // A deep-link value always wins. af_ddl is used only when the value is empty and the link
        // is deferred; for example "a%2Fb" is passed on as "a/b".
        if (deepLinkValue.length > 0) {
            app.handleOneLinkDeepLink(deepLinkValue, str, deferred)
        } else if (deferredLink.length > 0 && deferred) {
            // The deferred link arrives URL-encoded
            val decoded = URLDecoder.decode(deferredLink, "UTF-8")
            app.handleOneLinkDeepLink(decoded, str, true)
        }
    }

    // A link the app was opened with ("<scheme>://deeplink?..."): handled as a OneLink deep link.
    fun handle(uri: Uri) {
        // An opened link has no media source and is never treated as deferred.
        application.handleOneLinkDeepLink(uri.toString(), "", false)
    }
}
