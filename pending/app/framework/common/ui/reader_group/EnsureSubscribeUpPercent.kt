/*
 * Reacts to a CostBookState carrying payment channels by filling either the fragment's shared
 * paymentInfo or the current page's payment item, then redrawing the affected payment page. While
 * paymentInfo still lacks products or channels, it is seeded from the cached products and the new
 * channels, and it is refreshed only if the current, next or previous page shows it. Otherwise the
 * current chapter's own item is updated in place.
 */
package app.framework.common.ui.reader_group

import app.binding.ReaderBinding
import state.CostBookState

internal class EnsureSubscribeUpPercent(
    private val  fragment: WelvaNoFragment
) : (CostBookState) -> Unit {
    override fun invoke(state: CostBookState) {
        val readerFragment = fragment
        val initObs = readerFragment.paymentInfo
        // Status is copied for any state, even loading or failure, but only while either list is
        // still empty.
        if ((initObs.productList.isEmpty()) || (initObs.channelList.isEmpty())) {
            initObs.status = state.status
        }
        // Null data counts as empty, so a success with no channels changes nothing further.
        if (state.status == CostBookState.Status.SuccessState && !(state.data as Collection<*>?).isNullOrEmpty()) {
            if ((initObs.productList.isEmpty()) || (initObs.channelList.isEmpty())) {
                val oldProductInfoList = readerFragment.cachedProducts
                initObs.productList = oldProductInfoList
                initObs.channelList = state.data as List<PaymentViewModel.Companion.PaymentChannel>
                val itemOrNull = (readerFragment.binding as ReaderBinding).readerPageView.mCurrentChapterItem
                val historyItem = itemOrNull as? PaymentItem
                val isCurrentChapterItem = (itemOrNull is PaymentItem) && historyItem?.paymentInfo?.matches(initObs) == true
                val isNextChapter = ((readerFragment.binding as ReaderBinding).readerPageView.mNextChapterItem is PaymentItem) && ((((readerFragment.binding as ReaderBinding).readerPageView.mNextChapterItem as PaymentItem).paymentInfo?.matches(initObs)) == true)
                val isPreChapter = ((readerFragment.binding as ReaderBinding).readerPageView.mPreChapterItem is PaymentItem) && ((((readerFragment.binding as ReaderBinding).readerPageView.mPreChapterItem as PaymentItem).paymentInfo?.matches(initObs)) == true)
                // Refresh only when a loaded payment page uses this payment info.
                if (isCurrentChapterItem || isNextChapter || isPreChapter) {
                    (readerFragment.binding as ReaderBinding).readerPageView.refreshPaymentItem(initObs, null)
                }
            } else {
                // Both lists are already filled, so the shared paymentInfo is left alone and the
                // current chapter's payment item takes the new status, products and channels.
                val channelList = state.data as List<PaymentViewModel.Companion.PaymentChannel>
                val itemOrNull = (readerFragment.binding as ReaderBinding).readerPageView.mCurrentChapterItem
                if (itemOrNull is PaymentItem) {
                    val historyItem = itemOrNull
                    val itemPaymentInfo = historyItem.paymentInfo
                    itemPaymentInfo?.status = state.status
                    itemPaymentInfo?.productList = readerFragment.cachedProducts
                    itemPaymentInfo?.channelList = channelList
                    // A null item paymentInfo falls back to the shared paymentInfo for the
                    // refresh.
                    val paymentInfo = itemPaymentInfo ?: initObs
                    (readerFragment.binding as ReaderBinding).readerPageView.refreshPaymentItem(paymentInfo, historyItem)
                }
            }
        }
    }
}
