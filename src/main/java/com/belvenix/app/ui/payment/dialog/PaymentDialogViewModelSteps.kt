/*
 * Steps for loading one payment channel's products, plus converters from the view model's request
 * states and errors into the Resource the dialog fragment reads. Products are wrapped as
 * PayProduct rows and turned into an Empty or Success state. Then step 4 publishes, in order, the
 * state, the channel and the product list. A failure goes only to the product list as an error
 * resource. Once the store client reports connected, the getProductList step switches to the
 * channel.
 */
@file:Suppress("ClassName", "UNCHECKED_CAST")

package com.belvenix.app.ui.payment.dialog

import app.framework.common.ui.reader_group.JsonWriteHelper
import app.model.PurchaseProduct
import com.belvenix.app.ui.payment.PayProduct
import md.Resource
import md.ResourceState
import payment.PaymentHandler
import state.CostBookState
import state.EmptyState
import state.ErrorState2
import state.SuccessState

// The steps of the dialog's product list request under the names its click listener gives them
// (each wrapped in a RxLambdaWrapper there), and the dialog's request states as the fragment reads them.

/** A request state of the view model as the [Resource] the dialog fragment reads. */
internal fun <T> resourceOf(state: CostBookState): Resource<T> {
    // An ErrorState2 keeps its code and message. Success and Empty map one to one, and any other
    // status becomes Loading.
    val status = when (val s = state.status) {
        is ErrorState2 -> ResourceState.ErrorStatus(s.code, s.message)
        SuccessState -> ResourceState.Success
        EmptyState -> ResourceState.Empty
        else -> ResourceState.Loading
    }
    // The data cast is unchecked: generics are erased, so a wrong type only fails when the
    // fragment reads it.
    return Resource(status, state.data as T?)
}

/** A failed request as the [Resource] the dialog fragment reads. */
internal fun <T> errorResourceOf(error: Throwable): Resource<T> = Resource(
    ResourceState.ErrorStatus(JsonWriteHelper.errorCodeOf(error, "it", error), JsonWriteHelper.getErrorDescription("desc", error)),
    null
)

/** The channel's products as the dialog's rows (no store details for a server channel). */
class `PaymentDialogViewModel$fetchProductListByChannel$1`(private val viewModel: PaymentDialogViewModel) : (Any?) -> Any? {
    // The value must be a List of PurchaseProduct, otherwise the cast throws. Each product becomes
    // a row with a null store detail.
    override fun invoke(products: Any?): Any? = (products as List<PurchaseProduct>).map { PayProduct(null, it) }
}

/** The rows as a success state (empty when the channel sells nothing). */
class `PaymentDialogViewModel$fetchProductListByChannel$2` : (Any?) -> Any? {
    /**
     * An empty list gives EmptyState and any other gives SuccessState, with the list kept as data.
     * For example, [] → EmptyState; two rows → SuccessState.
     */
    override fun invoke(rows: Any?): Any? =
        CostBookState(if ((rows as List<*>).isEmpty()) EmptyState else SuccessState, rows)

    /**
     * One shared instance, since the step holds no state.
     */
    companion object {
        @JvmField
        val INSTANCE = `PaymentDialogViewModel$fetchProductListByChannel$2`()
    }
}

/** A failed product request goes to the product list. */
class `PaymentDialogViewModel$fetchProductListByChannel$3`(
    private val viewModel: PaymentDialogViewModel,
    private val channelCode: String,
    private val channelName: String
) : (Any?) -> Any? {
    /**
     * Returns onNext's result; the error is reported with the code and text extracted from it.
     */
    override fun invoke(error: Any?): Any? = viewModel.productListSubject.onNext(errorResourceOf(error as Throwable))
}

/** The channel is the current one and its products go to the product list. */
class `PaymentDialogViewModel$fetchProductListByChannel$4`(
    private val viewModel: PaymentDialogViewModel,
    private val channelCode: String,
    private val channelName: String
) : (Any?) -> Any? {
    /**
     * This order matters to readers: the raw state first, then the channel as a success pair (code
     * to name), then the product list as a Resource.
     */
    override fun invoke(state: Any?): Any? {
        viewModel.stateSubject.onNext(state as CostBookState)
        viewModel.channelSubject.onNext(Resource(ResourceState.Success, channelCode to channelName))
        return viewModel.productListSubject.onNext(resourceOf(state))
    }
}

/** Once the store's client is connected, the channel's products are loaded. */
class `PaymentDialogViewModel$getProductList$1$subscribe$1`(
    private val viewModel: PaymentDialogViewModel,
    private val paymentHandler: PaymentHandler,
    private val channelCode: String,
    private val channelName: String
) : (Any?) -> Any? {
    /**
     * Returns whatever switchPaymentChannel returns, with the code and name captured when the step
     * was built.
     */
    override fun invoke(connected: Any?): Any? = viewModel.switchPaymentChannel(channelCode, channelName)
}
