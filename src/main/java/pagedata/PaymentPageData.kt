/*
 * Plain holders for the reader's payment, book home and batch unlock pages. Only state,
 * commentCount and inLibrary are var; the pages can update those in place while the rest is fixed
 * when the holder is built. BalanceInfo is shared by the payment and unlock pages and may be null
 * on both.
 */
package pagedata

import app.model.ActOperationList
import app.model.Book
import app.model.ChapterDownloadList
import app.model.PaymentChannel
import com.belvenix.app.ui.payment.PayProduct
import state.ComponentState

/**
 * What the reader's payment page of a locked chapter shows: the payment channels ([a], which the
 * page calls [products]: it starts on the first one's code), the coin products on sale ([b]), the
 * activity banners ([d]), the chapter's price beside the user's balance, the channel the products
 * are for and the state of their request.
 */
class PaymentInfoHolder(
    val a: List<PaymentChannel>,
    val b: List<PayProduct>,
    val d: ActOperationList?,
    val balance: BalanceInfo?,
    val currentChannel: String,
    var state: ComponentState,
) {
    /**
     * Returns the same list object as a, not a copy, so both names always see the same channels.
     */
    val products: List<PaymentChannel> get() = a
}

/**
 * A locked chapter's price ([price] to pay, [discountPrice] before the discount; [purchaseType] 4
 * is the whole book) and the user's balance: coins, vouchers, gems and bonus; [accountType] 4 buys
 * the whole book.
 */
class BalanceInfo(
    val purchaseType: Int,
    val price: Int,
    val discountPrice: Int,
    val coinBalance: Int,
    val voucherBalance: Int,
    val gemsBalance: Int,
    val bonusBalance: Int,
    val accountType: Int,
)

/** The reader's home page of a book: the book, its comment count and whether it is in the library. */
class HomePageData(val book: Book?, var commentCount: Int?, var inLibrary: Boolean)

/** The batch unlock page: the batches on offer and the balance beside them. */
class UnlockPageData(val bulkList: ChapterDownloadList, val balance: BalanceInfo?)
