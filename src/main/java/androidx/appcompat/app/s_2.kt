/*
 * Carries one posted payload and its kind. Run needs the bridge's host to be set and throws if it
 * is not, before it ever checks the kind.
 */
package androidx.appcompat.app

import android.os.Bundle
import com.belvenix.app.ui.web.ExternalWebFragment
import webbridge.JsBridge

/**
 * The web bridge's posts of page data to its screen, run on the main thread: kind 24 hands the
 * page's menu entries (a List<Bundle>) to the screen's view model, whose menu dialog lists them;
 * kind 25 receives the page's metas (a Bundle), which nothing in this version's screen reads, so
 * it only requires the host like the bridge's other host-only calls.
 */
class s_2(private val kind: Int, private val owner: JsBridge, private val data: Any?) : Runnable {
    override fun run() {
        val host = owner.host!!
        if (kind == 24) {
            // The cast is unchecked, so a payload that is not a list of Bundles fails only when
            // the items are later read.
            @Suppress("UNCHECKED_CAST")
            (host.fragment as ExternalWebFragment).viewModel.items.value = data as List<Bundle>
        }
    }
}
