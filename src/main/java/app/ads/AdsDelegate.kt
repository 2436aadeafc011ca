/*
 * Returns a lazy handle that reuses an AdDelegateFragment already among the host's child
 * fragments, or creates one there.
 */
package app.ads

import android.os.Bundle
import androidx.fragment.app.Fragment
import group.deny.ad.admob.AdDelegateFragment

/**
 * The [host] fragment's ad delegate fragment for the [pages], found by its tag among the host's
 * child fragments or attached there on first use.
 */
fun adsDelegate(pages: () -> ArrayList<String>, host: Fragment): Lazy<AdDelegateFragment> = lazy {
    // Runs on the first access to value, and pages is called only when a new fragment has to be
    // created.
    val manager = host.childFragmentManager
    val tag = "group.deny.ad.admob.AdDelegateFragment"
    manager.findFragmentByTag(tag) as? AdDelegateFragment
        ?: AdDelegateFragment().also {
            it.arguments = Bundle().apply { putStringArrayList("pages", pages()) }
            // Committing now lets the next lookup by this tag find the fragment at once.
            manager.beginTransaction().add(it, tag).commitNowAllowingStateLoss()
        }
}
