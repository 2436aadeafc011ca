/*
 * Handles payment actions raised from the reader's payment page. It first rebuilds the fragment's
 * product list from the current payment page and stores the platform and auto-unlock choice.
 * Action 13 starts an order for the chosen PayProduct and logs a checkout event; action 15 fetches
 * products for the platform named by data. Results go to fragment fields and view models rather
 * than a return value.
 */
package app.framework.common.ui.reader_group

import com.belvenix.app.ui.payment.PayProduct
import dmw.mangacat.app.R
import group.deny.app.analytics.AnalyticsTracker
import group.deny.app.util.ToastUtils
import app.model.PaymentChannel

class WelvaNoFragmentExtraView9(private val fragment: WelvaNoFragment) : (Int, Any?, Boolean, Boolean, PaymentChannel?, String) -> Unit { override operator fun invoke(action: Int, data: Any?, autoUnlock: Boolean, keepAutoUnlock: Boolean, channel: PaymentChannel?, currPlatform: String) {
                channel.toString()
                // The product list is rebuilt only when the current page is a PaymentItem. A
                // missing product group leaves the list empty after the clear.
                val item = fragment.binding().readerPageView.mCurrentChapterItem
                if (item is PaymentItem) {
                    fragment.productList.clear()
                    (fragment.binding().readerPageView.mCurrentChapterItem as PaymentItem).productGroup?.products?.map { it.product }
                        ?.let { products ->
                            fragment.productList.addAll(
                                products
                            )
                        }
                }

                // An empty platform string keeps the country code set earlier.
                if (currPlatform.isNotEmpty()) {
                    fragment.countryCode = currPlatform
                }
                // When keepAutoUnlock is true, the auto-unlock subject is left untouched, so the
                // previous setting stays.
                if (!keepAutoUnlock) {
                    fragment.viewModel.autoSubscribeSubject.onNext(autoUnlock)
                }
                if (action == 13) {
                    if (data != null && data is PayProduct) {
                        val payProduct = data
                        val product = payProduct.product
                        val productId = product.id
                        val platform = fragment.countryCode
                        // Without a product id, no order is created and a failure toast is shown.
                        // currentProduct and the checkout event below are still set and logged.
                        if (productId == null) {
                            ToastUtils.show(
                                fragment.requireContext(),
                                fragment.getString(R.string.text_create_order_failed)
                            )
                        } else {
                            AnalyticsTracker.logAddToCart(fragment.bookId.toString())
                            fragment.mLoadingDialog.setMessage(
                                fragment.getString(
                                    R.string.dialog_text_creating_order
                                )
                            )
                            fragment.mLoadingDialog.show()
                            // The payload is keyed by product id, so a second order for the same
                            // id overwrites the earlier payload.
                            fragment.pendingPurchases[productId] = payProduct.payload
                            // A null channel sends empty strings for currency and in-app channel.
                            fragment.paymentViewModel().createOrder(
                                productId,
                                channel = platform,
                                currency = channel?.currency ?: "",
                                inAppPayChannel = channel?.inAppPayChannel ?: ""
                            )
                        }
                        fragment.currentProduct = product
                        // Coin or premium text that is not a number counts as 0.
                        val coin = product.coin.toIntOrNull() ?: 0
                        // Price is in hundredths: 499 becomes 4.99f.
                        val price = product.price / 100.0f
                        val premium = product.premium.toIntOrNull() ?: 0

                        AnalyticsTracker.trackCheckout(
                            coin,
                            price,
                            premium,
                            product.id,
                            "1",
                            fragment.sourcePage,
                            fragment.countryCode,
                            null,
                            null,
                            fragment.bookId.toString()
                        )
                    }
                } else if (action == 15 && data != null && data is String) {
                    // Takes the first platform whose name equals data; with no match, nothing is
                    // fetched.
                    fragment.platforms.run {
                        find {
                            it.platform == data
                        }
                    }?.let {
                        fragment.paymentViewModel().fetchProductListByChannel(
                            it.channelCode,
                            it.platform,
                            device = true
                        )
                    }
                }
            }
}
