/*
 * Mirrors a payment request's status in the UI: the payment dialog is shown only while loading and
 * dismissed for every other status. On success, the transaction id from the state's pair is
 * written to the fragment's payment info, to the current chapter's payment info when that chapter
 * is a PaymentItem, and to the current page view when its page is a payment page.
 */
package app.framework.common.ui.reader_group

import com.welvano.app.model.PageItem
import state.CostBookState
import state.LoadingState2
import state.SuccessState
import app.binding.ReaderBinding

internal class PaymentStateHandler(private val fragment: WelvaNoFragment) : (CostBookState) -> Unit {
    override fun invoke(state: CostBookState) {

            if (state.status == LoadingState2) {
                fragment.mPaymentDialog.show()
            } else {
                fragment.mPaymentDialog.dismiss()
            }
            if (state.status == SuccessState) {
                val data: Pair<Int, String>? = state.data as Pair<Int, String>?
                if (data != null) {
                    val transactionId = data.second
                    // Only the first transaction id is kept here; a later success leaves a
                    // non-empty value unchanged.
                    if (fragment.mPaymentInfo.extraData.isEmpty()) {
                        fragment.mPaymentInfo.extraData = transactionId
                    }
                    val binding = fragment.mBinding as ReaderBinding
                    when (val chapter = binding.readerPageView.mCurrentChapterItem) {
                        is PaymentItem -> {
                            chapter.paymentInfo?.extraData = transactionId
                        }
                        else -> {
                            // nothing
                        }
                    }
                    binding.readerPageView.currentPageView?.currentPageItem?.apply {
                        if (pageStyle == PageItem.PageStyle.PAYMENT) {
                            (fragment.mBinding as ReaderBinding).readerPageView.currentPageView?.refreshExtraData(transactionId)
                        }
                    }
                }
            }
    }
}
