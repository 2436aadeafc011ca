/*
 * A click listener that hands the privilege explain page's toolbar button to the activity's back
 * handling.
 */
package app.core.base.ui.component.account.vip.explain

import android.view.View
import androidx.fragment.app.Fragment

/** The privilege explain page's toolbar navigation button: it goes back, as the system back button does. */
class ToolbarNavigationListener(private val fragment: Fragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // requireActivity throws IllegalStateException if the fragment is not attached.
        fragment.requireActivity().onBackPressed()
    }
}
