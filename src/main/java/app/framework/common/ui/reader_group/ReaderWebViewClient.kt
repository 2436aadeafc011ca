/*
 * Decides where links followed inside the reader's web overlay open.
 */
package app.framework.common.ui.reader_group

import android.content.ActivityNotFoundException
import android.content.Intent
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * The web client of the reader's H5 overlay: with [openInBrowser] a followed link opens in the
 * browser, otherwise it loads in the overlay itself.
 */
class ReaderWebViewClient(val fragment: WelvaNoFragment, val openInBrowser: Boolean) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        // Returning false lets the WebView load the link itself.
        if (!openInBrowser) {
            return false
        }
        return try {
            fragment.startActivity(Intent(Intent.ACTION_VIEW, request.url))
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }
}
