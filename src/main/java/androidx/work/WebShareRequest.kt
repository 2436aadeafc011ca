/*
 * A Runnable that, when run, builds a ShareDialogFragment from the page's title, icon URL and
 * link, and shows it as a child of the bridge host's web fragment.
 */
package androidx.work

import androidx.core.os.bundleOf
import com.belvenix.app.ui.share.ShareDialogFragment
import com.belvenix.app.ui.web.ExternalWebFragment
import webbridge.JsBridge

/**
 * The web page's share request (kind 1), run on the main thread: opens the share sheet over the
 * web screen with the page's title, link and icon; the sheet itself offers the platforms.
 */
class WebShareRequest(
    private val owner: JsBridge,
    private val title: String,
    private val platform: String?,
    private val url: String?,
    private val iconUrl: String?,
    private val kind: Int
) : Runnable {
    override fun run() {
        // Requires the bridge to have a host whose fragment is an ExternalWebFragment. A null host
        // throws here, before any dialog is built.
        val fragment = owner.host!!.fragment as ExternalWebFragment
        ShareDialogFragment().apply {
            // The keys ShareDialogFragment reads.
            arguments = bundleOf("title" to title, "img_url" to iconUrl, "link" to (url ?: ""))
        }.show(fragment.childFragmentManager, "ShareDialogFragment")
    }
}
