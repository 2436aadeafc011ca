/*
 * Turns share-info load states into UI. Loading shows the fragment's loading dialog, and success
 * or error dismisses it. Success opens a share dialog built from the returned data, and error
 * shows a toast with the error hint.
 */
package com.belvenix.app.ui.mine

import androidx.core.os.bundleOf
import com.belvenix.app.ui.share.ShareDialogFragment
import group.deny.app.util.ToastUtils
import app.book.dao.AppUtils
import app.model.ShareInfo
import parcel.ParcelReader
import viewstate.CostBookState
import viewstate.ErrorState2
import viewstate.LoadingState2
import viewstate.SuccessState

internal class MineFragmentEnsureSubscribeShareInfo1(
    private val fragment: MineFragment
) : (CostBookState<ShareInfo>) -> Unit {

    override fun invoke(state: CostBookState<ShareInfo>) {
        // Only these three status types are handled; any other status leaves the UI unchanged.
        when (val status = state.status) {
            is LoadingState2 -> fragment.loadingDialog.show()
            is SuccessState -> {
                fragment.loadingDialog.dismiss()

                // When a success carries no data, only the dismissal above takes effect and no
                // dialog opens.
                state.data?.let {
                    ShareDialogFragment().apply {
                        // The share dialog reads these four keys from its arguments, so renaming
                        // one here requires the same change in that dialog.
                        arguments = bundleOf(
                            "title" to it.title,
                            "des" to it.content,
                            "img_url" to it.img,
                            "link" to it.link
                        )
                    }.showDialog(fragment.childFragmentManager, "ShareDialogFragment")
                    ParcelReader.prepare()
                }
            }
            is ErrorState2 -> {
                fragment.loadingDialog.dismiss()
                // The hint is built from the error's field error and error code.
                ToastUtils.show(
                    fragment.context,
                    AppUtils.getErrorHint(fragment.requireContext(), status.fieldError, status.errorCode)
                )
            }
        }
    }
}
