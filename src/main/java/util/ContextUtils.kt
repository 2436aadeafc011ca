/*
 * Holds two screen helpers. lazyChildFragment defers the fragment transaction to first read
 * through Kotlin's lazy, and openSearch starts an activity by its class name.
 */
package util

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment

/** Small helpers the screens share: a child fragment made on first use, and opening the search screen. */
object ContextUtils {

    /**
     * The child fragment of [host] that [create] makes, added to the host's child fragments (without a
     * view) the first time it is read; a child already added under the same tag is reused.
     */
    fun <T : Fragment> lazyChildFragment(create: () -> T, host: Fragment, tag: String = "lazy_child_fragment"): Lazy<T> = lazy {
        // Runs on first access, so the host must already be attached for childFragmentManager to
        // be available. commitNowAllowingStateLoss adds the fragment synchronously, even after
        // state is saved.
        val manager = host.childFragmentManager
        @Suppress("UNCHECKED_CAST")
        manager.findFragmentByTag(tag) as? T ?: create().also {
            manager.beginTransaction().add(it, tag).commitNowAllowingStateLoss()
        }
    }

    /** Opens the search screen. */
    fun openSearch(context: Context) {
        // The activity is named as a string, so a rename of that class is not caught at compile
        // time.
        context.startActivity(Intent().setClassName(context, "com.belvenix.app.ui.search.SearchActivity"))
    }
}
