/*
 * Reacts to taps in the payment dialog and picks the action by view type: 13 with a PayProduct
 * starts a purchase on the fragment, 15 with a channel name switches to that payment channel and
 * loads its products, and 31 with an Int updates the controller's current SKU. Any other view
 * type, or data of the wrong type, does nothing. Channel loading works through the fragment's view
 * model: it emits a loading state first, then adds any subscription it starts to the model's
 * compositeDisposable.
 */
package com.belvenix.app.ui.payment.dialog

import com.belvenix.app.ui.home.ItemSensorData
import com.belvenix.app.ui.home.model_helpers.EpoxyOnItemClickListener
import com.belvenix.app.ui.payment.PayProduct
import io.reactivex.internal.functions.Functions
import state.CostBookState
import state.LoadingState2
import java.util.Objects

class PaymentDialogClickListener(
    val fragment: PaymentDialogFragment
) : EpoxyOnItemClickListener {

    override fun onClick(
        viewType: Int,
        data: Any?,
        position: String?,
        sensorData: ItemSensorData?
    ) {
        when (viewType) {
            13 -> {
                if (data is PayProduct) {
                    val product = data.product
                    // The payment is started with the SKU detail and product first; only after
                    // that is the product kept as pendingProduct and the payment view refreshed.
                    fragment.startPayment(data.skuDetail, product)
                    fragment.pendingProduct = product
                    fragment.refreshPaymentView()
                }
            }
            15 -> {
                if (data is String) {
                    // The tapped text is matched against channelName and the first match wins; an
                    // unknown name returns before any loading state is emitted.
                    val channel = fragment.paymentChannels.firstOrNull {
                        it.channelName == data
                    } ?: return
                    val viewModel = fragment.viewModel()
                    val channelCode = channel.channelCode
                    val channelName = channel.channelName
                    // The loading state is sent before the branch below, so it goes out for every
                    // matched channel, whichever path follows.
                    viewModel.stateSubject.onNext(CostBookState(LoadingState2.LOADING, null))
                    val disposables = viewModel.compositeDisposable
                    // Google Play and Huawei products come from the payment client; other channels go through the repository
                    if (channelCode != "googleplay" && channelCode != "huawei") {
                        val source = viewModel.source
                        // A non-blank source hands the work to switchPaymentChannel and returns,
                        // so the product request below only runs when the source is blank.
                        if (!source.isBlank()) {
                            viewModel.switchPaymentChannel(channelCode, channelName)
                            return
                        }
                        val sourceType = if (!source.isBlank()) "app" else "dialog"
                        // The product request is mapped by wrapper kind 5, whose result is cast to
                        // a List, then by kind 6, cast to CostBookState; kinds 8 and 9 then
                        // receive the result as consumers, each built with the channel code and
                        // name.
                        val productSingle = viewModel.repository.getChannelProducts(channelCode, sourceType)
                        val listSingle = io.reactivex.internal.operators.single.e_2(
                            productSingle,
                            RxLambdaWrapper(5, `PaymentDialogViewModel$fetchProductListByChannel$1`(viewModel)),
                            2
                        )
                        val stateSingle = io.reactivex.internal.operators.single.e_2(
                            listSingle,
                            RxLambdaWrapper(6, `PaymentDialogViewModel$fetchProductListByChannel$2`.INSTANCE),
                            2
                        )
                        val firstCallbackSingle = io.reactivex.internal.operators.single.d_2(
                            stateSingle,
                            RxLambdaWrapper(8, `PaymentDialogViewModel$fetchProductListByChannel$3`(viewModel, channelCode, channelName)),
                            0
                        )
                        val disposable = io.reactivex.internal.operators.single.d_2(
                            firstCallbackSingle,
                            RxLambdaWrapper(9, `PaymentDialogViewModel$fetchProductListByChannel$4`(viewModel, channelCode, channelName)),
                            1
                        ).subscribe({ }, { })
                        // The disposable is kept in productListDisposable as well as in the
                        // composite, so this one request can be reached on its own later.
                        viewModel.productListDisposable = disposable
                        disposables.add(disposable)
                        return
                    }
                    val paymentClients = viewModel.paymentClients
                    Objects.toString(paymentClients[channelCode])
                    // Google Play and Huawei use the client stored under their channel code; if
                    // there is none, nothing follows the loading state.
                    val client = paymentClients[channelCode]
                    if (client != null) {
                        // Each item that the client's connect() stream emits goes to the kind 4
                        // consumer, which is built with the client and channel; errors go to
                        // RxJava's missing-error handler.
                        val observable = client.connect()
                        val consumer = RxLambdaWrapper(
                            4,
                            `PaymentDialogViewModel$getProductList$1$subscribe$1`(viewModel, client, channelCode, channelName)
                        )
                        disposables.add(
                            io.reactivex.internal.operators.observable.l_2(observable, consumer, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION).subscribe()
                        )
                    }
                }
            }
            31 -> {
                if (data is Int) {
                    // The Int payload is passed to the controller unchanged.
                    fragment.controller.updateCurrentSku(data)
                }
            }
        }
    }
}
