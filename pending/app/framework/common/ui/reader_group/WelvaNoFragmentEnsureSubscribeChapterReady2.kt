/*
 * Shows a ready chapter in the reader page view. The provider is attached to the view model and
 * the content view is shown. For HistoryDaoImpl and VipChapter providers, the fragment's shared
 * balance info is created or updated. The item's direction then picks the previous, current or
 * next chapter display. Loading is cleared at the end, even when the provider is null.
 */
package app.framework.common.ui.reader_group

import app.binding.ReaderBinding
import java.util.Objects
import app.reader.page.ContentItem
import app.reader.page.LoadingPageProvider
import purchase.BalanceInfo
import purchase.PaymentInfoHolder

/**
 * 章节准备好，更新支付信息并按方向显示章节
 */
internal class WelvaNoFragmentEnsureSubscribeChapterReady2(
    private val welvaNoFragment: WelvaNoFragment,
) : Function1<ContentItem, Unit> {
    override fun invoke(item: ContentItem) = with(welvaNoFragment) {
        val chapterProvider = item.chapterProvider
        chapterProvider?.attach(viewModel)
        mStateHelper.showContent()
        val position = item.position
        Objects.toString(chapterProvider)
        chapterProvider?.let {
            if (it is HistoryDaoImpl) {
                // The shared balance info is built once, from the first paid provider seen; later
                // chapters update it in place.
                if (paymentInfoHolder.balanceInfo == null) {
                    paymentInfoHolder.balanceInfo = BalanceInfo(
                        unlockType = it.unlockHint.type,
                        coin = it.balance?.coin ?: 0,
                        uCoin = it.balance?.premium ?: 0,
                        dedicatedPremium = it.unlockHint.dedicatedPremium,
                        payCoin = it.unlockHint.realPrice,
                        originalPrice = it.unlockHint.originalPrice,
                    )
                } else {
                    // The provider's own payment balance is updated only when the shared update
                    // returns true.
                    if (paymentInfoHolder.balanceInfo!!.update(it.balance, it.unlockHint)) {
                        it.paymentInfo?.balanceInfo?.update(it.balance, it.unlockHint)
                    }
                }
                // A provider's payment info is built once from the fragment holder's channels,
                // SKUs, balance, operations, status and default channel; an existing one is kept.
                if (it.paymentInfo == null) {
                    it.paymentInfo = PaymentInfoHolder(
                        paymentChannels = paymentInfoHolder.paymentChannels,
                        skus = paymentInfoHolder.skus,
                        balanceInfo = paymentInfoHolder.balanceInfo,
                        actOperations = paymentInfoHolder.actOperations,
                        loadStatus = paymentInfoHolder.loadStatus,
                        defaultSelectChannel = paymentInfoHolder.defaultSelectChannel,
                    )
                }
            } else if (it is VipChapter) {
                // VipChapter only touches the shared balance info; unlike HistoryDaoImpl, it gets
                // no payment info of its own here.
                if (paymentInfoHolder.balanceInfo == null) {
                    paymentInfoHolder.balanceInfo = BalanceInfo(
                        unlockType = it.unlockHint.type,
                        coin = it.balance?.coin ?: 0,
                        uCoin = it.balance?.premium ?: 0,
                        dedicatedPremium = it.unlockHint.dedicatedPremium,
                        payCoin = it.unlockHint.realPrice,
                        originalPrice = it.unlockHint.originalPrice,
                    )
                } else {
                    paymentInfoHolder.balanceInfo!!.update(it.balance, it.unlockHint)
                }
            }
            canUpdateChapterTitle = true
            val direction = item.direction
            // A direction other than -1, 0 or 1 matches no branch, so nothing is shown, though
            // canUpdateChapterTitle is already true.
            when (direction) {
                -1 -> {
                    (binding!! as ReaderBinding).readerPageView.showPrevChapter(it, item.autoFlip)
                }
                0 -> {
                    // Direction 0 resets currentPosition to 0, shows the chapter at the item's
                    // position, and then clears pendingScroll.
                    currentPosition = 0
                    (binding!! as ReaderBinding).readerPageView.showChapter(it, position)
                    pendingScroll = false
                    // Loading placeholders do not fire onChapterChanged, so the listener only
                    // hears about real chapter providers.
                    if (it !is LoadingPageProvider) {
                        eventListener.onChapterChanged(direction)
                    }
                }
                1 -> {
                    (binding!! as ReaderBinding).readerPageView.showNextChapter(it, item.autoFlip)
                }
            }
        }
        // This runs outside the let, so loading is cleared even when the item has no provider.
        setLoading(false)
    }
}
