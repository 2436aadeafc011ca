/*
 * Joins the handler name and the data text, as in callbackHandler({"id":1}), and runs that text in
 * the page.
 */
package io.reactivex.internal.functions

import android.webkit.WebView

/**
 * Calls a handler function of the page shown in a web view: [callHandler] runs `handler(data)` in the
 * page, where data is the JSON text the app sends (the web pages' bridge receives app events
 * this way, e.g. "registerHandler" and "callbackHandler").
 */
object c_2 {
    @JvmStatic
    fun callHandler(webView: WebView, handler: String, data: String) {
        // Posting moves the call onto the view's UI thread, where WebView must be used; the null
        // callback drops the call's result.
        webView.post { webView.evaluateJavascript("$handler($data)", null) }
    }
}
