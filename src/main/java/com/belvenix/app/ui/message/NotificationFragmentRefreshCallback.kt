/*
 * Serves as both the swipe-to-refresh listener and the activity-result callback for
 * NotificationFragment; both paths clear the view model's disposables and reload messages with
 * false, ignoring the result's code and data.
 */
package com.belvenix.app.ui.message

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class NotificationFragmentRefreshCallback(private val fragment: NotificationFragment) : SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback<ActivityResult> {

    override fun onRefresh() {
        fragment.viewModel.disposables.clear()
        fragment.viewModel.loadMessages(false)
    }

    override fun onActivityResult(result: ActivityResult) {
        fragment.viewModel.disposables.clear()
        fragment.viewModel.loadMessages(false)
    }

    
}
