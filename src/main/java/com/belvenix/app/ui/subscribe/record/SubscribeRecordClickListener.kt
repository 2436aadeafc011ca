package com.belvenix.app.ui.subscribe.record

import android.view.View

class SubscribeRecordClickListener(
    private val fragment: SubscribeRecordFragment,
    private val isErrorEmpty: Boolean = false,
) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        // The error-state variant retries from the first page, marked as a refresh so that the page
        // replaces the rows listed rather than being appended to them; the toolbar variant
        // navigates back.
        if (isErrorEmpty) {
            fragment.mStateHelper.showLoading()
            fragment.binding.recordRefresh.isRefreshing = true
            fragment.mViewModel.run {
                disposables.clear()
                requestCostBook(0)
            }
        } else fragment.activity?.onBackPressed()
    }

}
