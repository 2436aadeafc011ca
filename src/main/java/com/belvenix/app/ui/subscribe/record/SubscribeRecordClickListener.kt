package com.belvenix.app.ui.subscribe.record

import android.view.View

class SubscribeRecordClickListener(
    private val fragment: SubscribeRecordFragment,
    private val isErrorEmpty: Boolean = false,
) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        // The error-state variant retries from the first page; the toolbar variant navigates back.
        if (isErrorEmpty) {
            fragment.mStateHelper.showLoading()
            fragment.mViewModel.run {
                disposables.clear()
                requestCostBook(0)
            }
        } else fragment.activity?.onBackPressed()
    }

}
