/*
 * Reacts to the offerwall placement's callbacks on behalf of ExitGetVouchersDialog. A failed
 * request hides the loading dialog. Ready content is opened only when a click has set
 * pendingContentShow. While the offerwall is on screen the status bar is black, and on dismissal
 * it turns transparent and the dialog's onOfferwallClosed callback runs.
 */
package com.belvenix.app.ui.reader.dialog.exit

import android.graphics.Color
import androidx.core.content.ContextCompat
import com.tapjoy.TJActionRequest
import com.tapjoy.TJError
import com.tapjoy.TJPlacement
import com.tapjoy.TJPlacementListener
import dmw.mangacat.app.R

class OfferwallPlacementListener(private val dialog: ExitGetVouchersDialog) :
    TJPlacementListener {
    override fun onRequestSuccess(placement: TJPlacement) {
        placement.name
        placement.isContentAvailable
    }

    override fun onRequestFailure(placement: TJPlacement, error: TJError) {
        error.message

        // Posts to the UI thread; if the fragment has no activity, nothing is dismissed.
        dialog.activity?.runOnUiThread { dialog.mLoadingDialog.dismiss() }
    }

    override fun onContentReady(placement: TJPlacement) {

        // Without the flag, content prefetched in setupViews stays unshown.
        if (dialog.pendingContentShow) {
            dialog.mOfferwallPlacement.showContent()
            dialog.dismiss()
        }
    }

    override fun onContentShow(placement: TJPlacement) {

        dialog.activity?.let { it.window.statusBarColor =
            ContextCompat.getColor(it, R.color.black) }
        // Clearing the flag stops the request below from reopening the offerwall and dismissing
        // again.
        dialog.pendingContentShow = false
        dialog.mLoadingDialog.dismiss()

        dialog.mOfferwallPlacement.requestContent()
    }

    override fun onContentDismiss(placement: TJPlacement) {
        dialog.activity?.window?.statusBarColor = Color.TRANSPARENT
        dialog.onOfferwallClosed?.invoke()
    }

    /**
     * Purchase, reward and click callbacks are left empty, so this listener does nothing for them.
     */
    override fun onPurchaseRequest(
        placement: TJPlacement,
        request: TJActionRequest,
        productId: String
    ) {
    }

    override fun onRewardRequest(
        placement: TJPlacement,
        request: TJActionRequest,
        itemId: String,
        quantity: Int
    ) {
    }

    override fun onClick(placement: TJPlacement) {
    }
}
