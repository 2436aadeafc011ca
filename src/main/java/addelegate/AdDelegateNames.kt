/*
 * Gives activities and fragments an ad delegate fragment that is attached lazily, one per fragment
 * manager under a fixed tag. Both extensions defer to attach, which reuses a fragment already
 * under the tag or else adds a new one that carries the page list.
 */
package addelegate

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import group.deny.ad.admob.AdDelegateFragment

/**
 * Matches the tag in ads.AdDelegates, so both paths find the same attached fragment.
 */
private const val TAG = "group.deny.ad.admob.AdDelegateFragment"

/** The activity's ad delegate fragment for the [pages], attached on first use. */
fun FragmentActivity.lazyAdDelegate(pages: () -> ArrayList<String>): Lazy<AdDelegateFragment> =
    lazy { attach(supportFragmentManager, pages()) }

/** The fragment's ad delegate fragment for the [pages], attached on first use. */
fun Fragment.lazyAdDelegate(pages: () -> ArrayList<String>): Lazy<AdDelegateFragment> =
    lazy { attach(childFragmentManager, pages()) }

/**
 * The page list reaches only a newly made fragment; a fragment found under the tag keeps the
 * arguments it was created with.
 */
private fun attach(manager: FragmentManager, pages: ArrayList<String>): AdDelegateFragment =
    manager.findFragmentByTag(TAG) as? AdDelegateFragment
        ?: AdDelegateFragment().also {
            it.arguments = Bundle().apply { putStringArrayList("pages", pages) }
            // Committing now attaches it synchronously, so a lookup right after finds it instead
            // of adding a duplicate.
            manager.beginTransaction().add(it, TAG).commitNowAllowingStateLoss()
        }
