/*
 * Holds the individual stream steps of ReaderPaymentDialogViewModel as separate function objects,
 * each one given the view model it writes to. Together they form four flows. A purchase to
 * complete is pushed to completeOrderSubject and sets a loading state. That order is completed
 * through the payment repository and its success state published. A created order is mapped to a
 * success state. Channels and products are loaded, published, and any failures sent to
 * errorSubject.
 */
@file:Suppress("ClassName")

package app.framework.common.ui.reader_group.payment

import app.model.PaymentChannel
import com.belvenix.app.ui.payment.PaymentOrder
import com.elritix.data.ProductInfoList
import payment.PaymentHandler
import state.CostBookState
import state.LoadingState2
import state.SuccessState

// The steps of ReaderPaymentDialogViewModel's streams, under the names the view model gives them
// (each wrapped in a CallbackWrapper there); the payment page's view model runs the same steps.

/** A purchase to complete is handed on to the order completion. */
class `ReaderPaymentDialogViewModel$purchaseAction$disposable$1`(private val viewModel: ReaderPaymentDialogViewModel) : (Any?) -> Any? {
    /**
     * The non-null assertion is needed because RxJava subjects reject null items.
     */
    override fun invoke(purchase: Any?): Any? = viewModel.completeOrderSubject.onNext(purchase!!)
}

/** While a purchase is completed the payment state is loading. */
class `ReaderPaymentDialogViewModel$purchaseAction$disposable$2`(private val viewModel: ReaderPaymentDialogViewModel) : (Any?) -> Any? {
    /**
     * The purchase itself is ignored, and only a loading state with no data is emitted.
     */
    override fun invoke(purchase: Any?): Any? = viewModel.paymentStateSubject.onNext(CostBookState(LoadingState2, null))
}

/** The purchase's order is completed with the server. */
class `ReaderPaymentDialogViewModel$completeOrderAction$disposable$1`(private val viewModel: ReaderPaymentDialogViewModel) : (Any?) -> Any? {
    /**
     * ignoreElement drops the completed result downstream. The success state is therefore
     * published here, before the element is discarded, and only completion or an error continues.
     */
    override fun invoke(order: Any?): Any? = viewModel.paymentRepository.completeOrder(order as PaymentOrder)
        .doOnSuccess { viewModel.paymentStateSubject.onNext(CostBookState(SuccessState, it)) }
        .ignoreElement()
}

/** What the order completion passes on goes to the payment state. */
class `ReaderPaymentDialogViewModel$completeOrderAction$disposable$2`(private val viewModel: ReaderPaymentDialogViewModel) : (Any?) -> Any? {
    override fun invoke(result: Any?): Any? = viewModel.paymentStateSubject.onNext(result!!)
}

/** A created order as a success state. */
class `ReaderPaymentDialogViewModel$createOrder$disposable$1` : (Any?) -> Any? {
    /**
     * The step is stateless, which is why one shared INSTANCE serves every order.
     */
    override fun invoke(order: Any?): Any? = CostBookState(SuccessState, order)

    companion object {
        @JvmField
        val INSTANCE = `ReaderPaymentDialogViewModel$createOrder$disposable$1`()
    }
}

/** The order's state (success or the mapped error) goes to the payment state. */
class `ReaderPaymentDialogViewModel$createOrder$disposable$3`(private val viewModel: ReaderPaymentDialogViewModel) : (Any?) -> Any? {
    override fun invoke(state: Any?): Any? = viewModel.paymentStateSubject.onNext(state!!)
}

/** The channels arrived: they are shown, and the first one's products are loaded. */
class `ReaderPaymentDialogViewModel$requestPaymentChannelsAndPayList$2`(private val viewModel: ReaderPaymentDialogViewModel) : (Any?) -> Any? {
    override fun invoke(channels: Any?): Any? {
        viewModel.channelsSubject.onNext(CostBookState(SuccessState, channels))
        // An empty channel list stops here after the channels are published, so no product request
        // is made. Otherwise the first channel's products load, with false as the third argument.
        val first = (channels as List<*>).firstOrNull() as PaymentChannel? ?: return Unit
        viewModel.fetchProductListByChannel(first.channelCode, first.channelName, false)
        return Unit
    }
}

/** A failed channel request goes to the errors. */
class `ReaderPaymentDialogViewModel$requestPaymentChannelsAndPayList$3`(private val viewModel: ReaderPaymentDialogViewModel) : (Any?) -> Any? {
    override fun invoke(error: Any?): Any? = viewModel.errorSubject.onNext(error!!)
}

/** Once its client is connected, the store's purchases are restored. */
class `ReaderPaymentDialogViewModel$restoreBills$1$1$subscribe$1`(private val paymentHandler: PaymentHandler) : (Any?) -> Any? {
    /**
     * The connection value is not used; it only signals when restoring may start.
     */
    override fun invoke(connected: Any?): Any? = paymentHandler.restorePurchases()
}

/** Once the store's client is connected, what it offers is the product list. */
class `ReaderPaymentDialogViewModel$getProductList$1$subscribe$1`(
    private val viewModel: ReaderPaymentDialogViewModel,
    private val paymentHandler: PaymentHandler,
    private val channelName: String
) : (Any?) -> Any? {
    /**
     * Whatever the store's client emits is published to productsSubject as it is.
     */
    override fun invoke(products: Any?): Any? = viewModel.productsSubject.onNext(products!!)
}

/** The server's product list: its products. */
class `ReaderPaymentDialogViewModel$fetchProductListByChannel$1`(private val viewModel: ReaderPaymentDialogViewModel) : (Any?) -> Any? {
    /**
     * Unwraps the server's list so that the next step wraps only the products.
     */
    override fun invoke(list: Any?): Any? = (list as ProductInfoList).productList
}

/** The products as a success state. */
class `ReaderPaymentDialogViewModel$fetchProductListByChannel$2` : (Any?) -> Any? {
    /**
     * Also stateless, so it too is shared through INSTANCE.
     */
    override fun invoke(products: Any?): Any? = CostBookState(SuccessState, products)

    companion object {
        @JvmField
        val INSTANCE = `ReaderPaymentDialogViewModel$fetchProductListByChannel$2`()
    }
}

/** A failed product request goes to the errors. */
class `ReaderPaymentDialogViewModel$fetchProductListByChannel$3`(
    private val viewModel: ReaderPaymentDialogViewModel,
    private val channelCode: String,
    private val channelName: String
) : (Any?) -> Any? {
    /**
     * The channel code and name are held but not used when the error is published.
     */
    override fun invoke(error: Any?): Any? = viewModel.errorSubject.onNext(error!!)
}

/** The channel's products go to the product list. */
class `ReaderPaymentDialogViewModel$fetchProductListByChannel$4`(
    private val viewModel: ReaderPaymentDialogViewModel,
    private val channelCode: String,
    private val channelName: String
) : (Any?) -> Any? {
    /**
     * Receives the success state from the previous step, or an error mapped into a state, and
     * publishes it as the product list.
     */
    override fun invoke(state: Any?): Any? = viewModel.productsSubject.onNext(state!!)
}
