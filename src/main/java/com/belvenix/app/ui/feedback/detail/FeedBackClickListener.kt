/*
 * Routes clicks on the feedback detail screen to one of three actions, picked by the type code
 * given at construction. CLICK_BACK closes the activity with its exit transition. CLICK_REPLY
 * opens the reply form. CLICK_RELOAD hides the status view and asks the view model to load again.
 */
package com.belvenix.app.ui.feedback.detail

import android.view.View
import androidx.core.app.ActivityCompat
import com.belvenix.app.ui.feedback.submit.SubmitFeedBackActivity
import ra.Header

class FeedBackClickListener(private val fragment: FeedBackDetailFragment, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            CLICK_BACK -> {
                ActivityCompat.finishAfterTransition(fragment.requireActivity())
            }
            CLICK_REPLY -> {
                if (fragment.adapter.data.isNotEmpty()) {
                    // Relies on the first adapter row being the Header that buildItems puts first
                    // on a fresh list; the header's feed type is passed on together with feedId.
                    val header = fragment.adapter.data[0] as Header
                    // context is null once the fragment is detached, and then the click does
                    // nothing.
                    fragment.context?.let {
                        SubmitFeedBackActivity.startFeedBackActivity(it, true, fragment.feedId, header.headViewItem.feedType)
                    }
                }
            }
            CLICK_RELOAD -> {
                fragment.mStateHelper.hideStatus()
                fragment.mViewModel.requestFeedListList()
            }
        }
    }

    companion object {
        const val CLICK_BACK = 0
        const val CLICK_REPLY = 1
        const val CLICK_RELOAD = 2
    }
}
