/*
 * Reacts to each state of a share info request. Loading shows the lazily held loading dialog, and
 * success dismisses it and opens a share dialog filled from the returned info. Error dismisses it
 * and toasts a hint built from the message and code. Other states do nothing.
 */
package com.belvenix.app.ui.bookdetail

import androidx.core.os.bundleOf
import app.work.util.ParcelReader
import com.belvenix.app.ui.share.ShareDialogFragment
import state.CostBookState
import state.ErrorState2
import state.LoadingState2
import state.SuccessState
import group.deny.app.util.ToastUtils
import app.book.dao.AppUtils
import app.model.ShareInfo

class ShareInfoAction(private val fragment: BookDetailFragment) : (CostBookState) -> Unit {
    override fun invoke(result: CostBookState) {
        when (val status = result.status) {
            is LoadingState2 -> {
                fragment.loadingDialog.value.show()
            }

            is SuccessState -> {
                fragment.loadingDialog.value.dismiss()
                (result.data as ShareInfo?)?.let {
                    val shareDialogFragment = ShareDialogFragment()
                    shareDialogFragment.arguments = bundleOf(
                        "title" to it.title,
                        "des" to it.content,
                        "img_url" to it.img,
                        "link" to it.link
                    )
                    shareDialogFragment.show(
                        fragment.childFragmentManager,
                        "ShareDialogFragment"
                    )
                    // Share
                    ParcelReader.reportShare()
                }
            }

            is ErrorState2 -> {
                fragment.loadingDialog.value.dismiss()
                ToastUtils.showToast(
                    fragment.context,
                    AppUtils.getErrorHint(fragment.requireContext(), status.message, status.code)
                )
            }

            else -> {}
        }
    }
}
