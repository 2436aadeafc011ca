/*
 * Click handler bound to a HistoryFragment: the retry path hides the fragment's status display
 * before re-requesting history from the view model, and the other path finishes the host activity
 * after its exit transition.
 */
package com.belvenix.app.ui.history

import android.view.View
import androidx.core.app.ActivityCompat

/** Action 0 retries loading the history, anything else closes the screen. */
class HistoryToolbarClickListener(
    private val fragment: HistoryFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                fragment.mStateHelper.hideStatus()
                fragment.getViewModel().requestHistory()
            }
            else -> {
                ActivityCompat.finishAfterTransition(fragment.requireActivity())
            }
        }
    }
}
