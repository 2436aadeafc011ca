package com.belvenix.app.ui.reader.dialog.end

import android.view.View

// Action 0 only dismisses; any other action submits the rating first.
class ButtonClickListener(private val dialog: RateDialog, private val actionId: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (actionId) {
            0 -> {
                dialog.dismiss()
            }
            else -> {
                // Submit first, then close; with no stars only the listener fires.
                dialog.mBinding.bookScore.submitRating()
                dialog.dismiss()
            }
        }
    }
}
