/*
 * Routes item clicks on the payment screen by action code: 13 starts buying a product, 14 opens a
 * banner link and 15 switches the payment channel. For 13 it logs analytics, shows the loading
 * dialog, records the sku under the product id and builds an order request, and the resulting
 * state is pushed to viewModel.orderSubject. The view model's disposables hold that subscription.
 * Other action codes, and items that are not of the type a code expects, are ignored.
 */
package com.belvenix.app.ui.payment

import android.support.v4.media.session.KeyValueStore
import androidx.core.os.bundleOf
import com.belvenix.app.ui.home.ItemSensorData
import com.belvenix.app.ui.home.model_helpers.EpoxyOnItemClickListener
import com.elritix.domain.model.ActOperation
import dmw.mangacat.app.R
import group.deny.app.analytics.SensorsAnalytics
import group.deny.app.util.ToastUtils
import app.navigation.DeepLinkHandler
import state.CostBookState
import state.SuccessState
import state.TypedState

class PaymentItemClickListener(private val fragment: PaymentFragment) : EpoxyOnItemClickListener {
    override fun onClick(action: Int, item: Any?, id: String?, sensorData: ItemSensorData?) {
        when (action) {
            13 -> {
                if (item is SkuWrapper) {
                    val product = item.product
                    // A wrapper without a product ends the click here, before any dialog, order or
                    // analytics.
                    if (product == null) {
                        return
                    }

                    val platform = fragment.currPlatform
                    val currProductId = product.id
                    // Without a product id no order can be created, so the user gets a failure
                    // toast; pendingProduct and the purchase analytics below still run in that
                    // case.
                    if (currProductId == null) {
                        ToastUtils.showToast(
                            fragment.requireContext(),
                            fragment.getString(R.string.text_create_order_failed)
                        )
                    } else {
                        // The content id sent with the add-to-cart event falls back to "0" when
                        // the fragment has no source.
                        val value = fragment.source ?: "0"
                        SensorsAnalytics.mFbLogger.logEvent(
                            bundleOf(
                                "fb_content_type" to "product",
                                "fb_content_id" to value,
                                "fb_currency" to "USD"
                            ),
                            "fb_mobile_add_to_cart"
                        )
                        fragment.loadingDialog
                            .setMessage(fragment.getString(R.string.dialog_text_creating_order))
                        fragment.loadingDialog.show()
                        // Maps this product id to its sku; a repeat click on the same product
                        // overwrites the entry.
                        fragment.channelClientMap[currProductId] = item.sku

                        // Creates the order for the chosen product on the selected channel.
                        val viewModel = fragment.viewModel
                        val channel = fragment.selectedProduct
                        // With no selected channel, the payment type and country code are sent as
                        // empty strings.
                        val paymentType = channel?.paymentType ?: ""
                        val countryCode = channel?.countryCode ?: ""
                        val order = viewModel.paymentRepository.createOrder(
                            currProductId,
                            platform,
                            1,
                            viewModel.defaultPlatform,
                            paymentType,
                            countryCode
                        )
                        // Turns the created order into a success state.
                        val orderState = io.reactivex.internal.operators.single.e_2(
                            order,
                            PaymentCallbackAdapter(25) { created -> TypedState(SuccessState, created as com.elritix.data.Order) },
                            2
                        )
                        // An error is replaced by the value ErrorFallbackAdapter(3) builds from
                        // it, so orderSubject receives a state on failure too instead of the chain
                        // ending with the error.
                        val withFallback =
                            io.reactivex.internal.operators.single.SingleOnErrorReturn(orderState, ErrorFallbackAdapter(3), null)
                        val disposable = io.reactivex.internal.operators.single.d_2(
                            withFallback,
                            PaymentCallbackAdapter(26) { state -> viewModel.orderSubject.onNext(state as TypedState<com.elritix.data.Order>) },
                            1
                        ).subscribe()
                        // Adding to the view model's disposables means onCleared disposes the
                        // request if the view model is cleared first.
                        viewModel.disposables.add(disposable)
                    }

                    // Recorded whether or not an order request was made.
                    fragment.pendingProduct = product
                    // Non-numeric coin or premium counts are reported as 0, e.g. "abc" becomes 0.
                    val coinValue = product.coinNum.toIntOrNull() ?: 0
                    // The price is divided by 100, so a priceValue of 499 is reported as 4.99.
                    val price = (product.priceValue).toFloat() / 100.0f
                    val premiumValue = product.premiumNum.toIntOrNull() ?: 0
                    val sourceValue = fragment.sourcePage
                    val productId = product.id
                    val platformValue = fragment.currPlatform

                    SensorsAnalytics.startPurchase(
                        coinValue, price, premiumValue, productId, "1", sourceValue, platformValue, null, null, null
                    )
                }
            }

            14 -> {
                if (item is ActOperation) {
                    val util = DeepLinkHandler()
                    val activity = fragment.requireContext()
                    val success = util.openUrl(activity, item.url)
                    // The banner click is tracked only when its url opened; otherwise the intent
                    // from KeyValueStore.loginIntent is started instead.
                    if (success) {
                        val id = item.id.toString()

                        // Position "23" is the same number the view model passes to
                        // requestActOperation when loading these banners.
                        SensorsAnalytics.mFbLogger.logEvent(
                            bundleOf(
                                "position" to "23",
                                "event_id" to id
                            ),
                            "event_banner_click"
                        )
                        SensorsAnalytics.trackBannerClick(
                            item.id.toString(),
                            item.popPosition.toString(),
                            item.eventId,
                            item.groupId.toString()
                        )
                    }
                    if (!success) {
                        val context = fragment.requireContext()
                        fragment.startActivity(KeyValueStore.loginIntent(context))
                    }
                }
            }

            15 -> {
                // Action 15 carries a channel name; the first product whose channelName matches is
                // selected as a manual choice, so the view model also emits a loading state, and
                // no match does nothing.
                if (item is String) {
                    val itemToSelect = fragment.products.find { it.channelName == item }
                    itemToSelect?.let { channel ->
                        fragment.viewModel.selectPaymentChannel(
                            channel.channelCode,
                            channel.channelName,
                            true
                        )
                    }
                }
            }
        }

    }

}
