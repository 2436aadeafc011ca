/*
 * Pairs a chapter batch list with an optional balance. BalanceInfo is an immutable data class,
 * while UnlockTag's balanceInfo stays null until it is assigned after construction.
 */
package unlock

import app.model.ChapterDownloadList

/**
 * What a locked chapter's unlock page shows of the reader's money and the chapter's price: the
 * unlock type, the coins and premium held, the book's dedicated premium, the price to pay and the
 * price before any discount.
 */
data class BalanceInfo(
    val unlockType: Int,
    val coin: Int,
    val uCoin: Int,
    val dedicatedPremium: Int,
    val payCoin: Int,
    val originalPrice: Int,
)

/** The unlock page's data (its page's tag): the batches on offer and the balance beside them. */
class UnlockTag(val bulkList: ChapterDownloadList) {
    /**
     * Null until something sets it, so code that reads it must handle null.
     */
    var balanceInfo: BalanceInfo? = null
}
