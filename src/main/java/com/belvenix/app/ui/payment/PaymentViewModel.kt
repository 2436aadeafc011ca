/*
 * Holds the payment screen's reactive state: payment handlers per channel, the allowed platforms
 * and a default platform come in through the constructor, and results go out through subjects the
 * screen subscribes to. On creation it requests the channel list; the first channel returned is
 * selected, which loads its products into stateSubject and reports the selection on eventSubject.
 * Purchase lists pushed to productsSubject are forwarded to purchaseCompleteSubject, and
 * PaymentOrders pushed to channelSubject are completed through paymentRepository with results on
 * messageSubject. Each subscription is added to disposables, which onCleared clears along with the
 * handler map.
 */
package com.belvenix.app.ui.payment

import androidx.lifecycle.ViewModel
import app.framework.common.ui.reader_group.JsonWriteHelper
import billing.PaymentHandler
import group.deny.belvenix.injection.Injection
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.flowable.FlowableInternalHelper
import io.reactivex.internal.operators.observable.l_2
import io.reactivex.internal.operators.observable.p_2
import app.model.PaymentChannel
import app.model.PurchaseProduct
import io.reactivex.schedulers.Schedulers
import state.CostBookState
import state.TypedState
import app.model.ActOperationList
import com.elritix.data.ActOperationData
import com.elritix.data.requestSplashActOperationMapper
import purchase.PurchaseInfo
import io.reactivex.subjects.PublishSubject
import state.LoadingState2
import state.SuccessState
import java.util.Objects
import java.util.concurrent.atomic.AtomicReference

class PaymentViewModel(
    val paymentClients: MutableMap<String, PaymentHandler>,
    val platforms: List<String>,
    val defaultPlatform: String
) :
    ViewModel() {
    var orderDisposableSource: PaymentOrder? = null
    /**
     * Overwritten by every selectPaymentChannel call with the latest product request.
     */
    var pendingChannelRequest: AtomicReference<*>? = null
    /**
     * The latest channel-list subscription, kept so requestPaymentChannels can drop it from
     * disposables before starting another.
     */
    var channelObserver: ConsumerSingleObserver<*>? = null
    /**
     * The last channel code and name passed to selectPaymentChannel; reselectChannel loads it
     * again.
     */
    var selectedChannel: Pair<String, String>? = null
    val disposables = CompositeDisposable()
    val paymentRepository = Injection.providePaymentRepository()
    val userRepository = Injection.provideUserRepository()
    /**
     * These are PublishSubjects, so only current subscribers get an event and anything sent before
     * the screen subscribes is not replayed.
     */
    val stateSubject: io.reactivex.subjects.PublishSubject<TypedState<List<PayProduct>>> = JsonWriteHelper.createEventSubject("create(...)")
    val orderSubject: io.reactivex.subjects.PublishSubject<TypedState<com.elritix.data.Order>> = JsonWriteHelper.createEventSubject("create(...)")
    val productsSubject: io.reactivex.subjects.PublishSubject<Any?> = JsonWriteHelper.createEventSubject("create(...)")
    val channelSubject: io.reactivex.subjects.PublishSubject<Any?> = JsonWriteHelper.createEventSubject("create(...)")
    val messageSubject: io.reactivex.subjects.PublishSubject<TypedState<PurchaseCompletion>> = JsonWriteHelper.createEventSubject("create(...)")
    val actOperationSubject: io.reactivex.subjects.PublishSubject<ActOperationList> = JsonWriteHelper.createEventSubject("create(...)")
    val payListSubject: io.reactivex.subjects.PublishSubject<Any?> = JsonWriteHelper.createEventSubject("create(...)")
    /**
     * Carries the fetched channel list, not errors.
     */
    val errorSubject: io.reactivex.subjects.PublishSubject<List<PaymentChannel>> = JsonWriteHelper.createEventSubject("create(...)")
    val eventSubject: io.reactivex.subjects.PublishSubject<TypedState<Pair<String, String>>> = JsonWriteHelper.createEventSubject("create(...)")

    /** The purchases (restored or just made) to complete with the server; the screen turns each into a PaymentOrder on channelSubject. */
    val purchaseCompleteSubject: PublishSubject<List<PurchaseInfo>> = PublishSubject.create()

    init {
        val benefitRepository = Injection.provideBenefitRepository()
        // The channel request starts as soon as the view model exists.
        requestPaymentChannels()

        // ON_ERROR_MISSING is RxJava's handler for unhandled errors: it passes them to
        // RxJavaPlugins instead of ignoring them.
        val noOpConsumer = io.reactivex.internal.functions.Functions.ON_ERROR_MISSING
        val noOpAction = io.reactivex.internal.functions.Functions.EMPTY_ACTION

        // Each purchase is handed on for order completion and the order is marked as in progress.
        val purchases = productsSubject.observeOn(Schedulers.io())
        val forwarded = l_2(
            purchases,
            PaymentCallbackAdapter(17) { purchase -> purchaseCompleteSubject.onNext(purchase as List<PurchaseInfo>) },
            noOpConsumer,
            noOpAction
        )
        disposables.add(
            l_2(
                forwarded,
                PaymentCallbackAdapter(18) { orderSubject.onNext(TypedState(LoadingState2, null)) },
                noOpConsumer,
                noOpAction
            ).subscribe()
        )

        // Each PaymentOrder is completed with the server and paired with its answer as a
        // PurchaseCompletion; the inner onErrorReturn turns a failed completion into a state, so
        // one failure does not end the outer stream.
        val completions = p_2(
            channelSubject,
            PaymentActionAdapter({ purchase: Any? -> paymentRepository.completeOrder(purchase as PaymentOrder).map<CostBookState> { TypedState(SuccessState, PurchaseCompletion(purchase, it)) }.onErrorReturn(ErrorFallbackAdapter(3)) }, 3),
            1
        )
        disposables.add(
            l_2(
                completions,
                PaymentActionAdapter({ result: Any? -> messageSubject.onNext(result as TypedState<PurchaseCompletion>) }, 4),
                noOpConsumer,
                noOpAction
            ).subscribe()
        )

        // Loads the banners for placement 23 and maps them to an ActOperationList for
        // actOperationSubject; the second callback does nothing.
        disposables.add(
            benefitRepository.requestActOperation(23)
                .e(
                    PaymentCallbackAdapter(11) { operation -> actOperationSubject.onNext(requestSplashActOperationMapper.apply(operation as ActOperationData) as ActOperationList) },
                    PaymentCallbackAdapter(22) { },
                    FlowableInternalHelper.RequestMax.INSTANCE
                )
        )

    }

    /**
     * CompositeDisposable.clear disposes every held subscription but leaves the container usable,
     * unlike dispose.
     */
    public override fun onCleared() {
        paymentClients.clear()
        disposables.clear()
    }

    /**
     * The selection is stored before loading, so reselectChannel repeats it even if this load
     * fails; only a manual selection emits a loading state on eventSubject, while default and
     * repeated selections load quietly.
     */
    fun selectPaymentChannel(channelCode: String, channelName: String, isManualSelection: Boolean) {
        selectedChannel = channelCode to channelName

        if (isManualSelection) eventSubject.onNext(
            TypedState(LoadingState2, null)
        )

        // Every channel loads its products from paymentRepository; "googleplay" and "huawei" also
        // connect their own clients (whose connection is no product list).
        run {
            val response = paymentRepository.getChannelProducts(channelCode, "app")
            // Each product is wrapped with a null sku; the channel's own client may supply sku
            // details separately.
            val productList = io.reactivex.internal.operators.single.e_2(
                response,
                PaymentCallbackAdapter(20) { products ->
                    (products as List<*>).map { product -> SkuWrapper(null, product as PurchaseProduct) }
                },
                2
            )
            val productState = io.reactivex.internal.operators.single.e_2(
                productList,
                PaymentCallbackAdapter(21) { list -> TypedState(SuccessState, list as List<PayProduct>) },
                2
            )
            val withError = io.reactivex.internal.operators.single.d_2(
                productState,
                PaymentCallbackAdapter(23) { error -> stateSubject.onNext(ErrorFallbackAdapter(23).apply(error as Throwable) as TypedState<List<PayProduct>>) },
                0
            )
            val disposable = io.reactivex.internal.operators.single.d_2(
                withError,
                PaymentCallbackAdapter(24) { state -> stateSubject.onNext(state as TypedState<List<PayProduct>>); eventSubject.onNext(TypedState(SuccessState, channelCode to channelName)) },
                1
            ).subscribe({ }, { })
            pendingChannelRequest = disposable as AtomicReference<*>
            disposables.add(disposable)
        }
        // For example "googleplay" with a handler in paymentClients both loads repository products
        // and connects that handler, while any other code, or one with no handler, only loads the
        // products.
        if (channelCode == "googleplay" || channelCode == "huawei") {
            Objects.toString(paymentClients[channelCode])
            paymentClients[channelCode]?.let { client ->
                disposables.add(
                    l_2(
                        client.connect(),
                        PaymentCallbackAdapter(12) { prods -> payListSubject.onNext(prods); eventSubject.onNext(TypedState(SuccessState, channelCode to channelName)) },
                        io.reactivex.internal.functions.Functions.ON_ERROR_MISSING,
                        io.reactivex.internal.functions.Functions.EMPTY_ACTION
                    ).subscribe()
                )
            }
        }
    }

    fun reselectChannel() {
        // Does nothing when no channel has been selected yet.
        selectedChannel
            ?.also { pair -> selectPaymentChannel(pair.first, pair.second, false) }
    }

    fun requestPaymentChannels() {
        // Signals loading before the request, so a failure or an empty channel list leaves
        // stateSubject on loading or on the error state.
        stateSubject.onNext(TypedState(LoadingState2, null))
        channelObserver?.also { disposables.remove(it) }
        // 1 asks for Google Play only, 2 for Huawei only, 0 for every channel.
        val channel = when (platforms.size) {
            1 -> {
                when {
                    platforms.contains("googleplay") -> 1
                    platforms.contains("huawei") -> 2
                    else -> 0
                }
            }

            else -> {
                0
            }
        }
        // Results are handled on the main thread, so the default channel is also selected there.
        val channels = paymentRepository.getPaymentChannelsPayList(channel, "app").observeOn(AndroidSchedulers.mainThread())
        val withChannels = io.reactivex.internal.operators.single.d_2(
            channels,
            PaymentActionAdapter({ list: Any? ->
                errorSubject.onNext(list as List<PaymentChannel>)
                // The first channel becomes the default; an empty list selects nothing and
                // stateSubject stays on loading.
                val defaultChannel = (list as List<*>).firstOrNull() as PaymentChannel?
                if (defaultChannel != null) {
                    selectPaymentChannel(
                        defaultChannel.channelCode,
                        defaultChannel.channelName,
                        false
                    )
                }
            }, 1),
            1
        )
        val disposable = io.reactivex.internal.operators.single.d_2(
            withChannels,
            PaymentActionAdapter({ error: Any? -> stateSubject.onNext(ErrorFallbackAdapter(2).apply(error as Throwable) as TypedState<List<PayProduct>>) }, 2),
            0
        ).subscribe()
        // Kept so the next call can remove this subscription from disposables.
        channelObserver = disposable as ConsumerSingleObserver<*>
        disposables.add(disposable)
    }

    fun restoreBills() {
        // Every handler is connected and asked to restore purchases each time its connection
        // emits; with an empty map nothing happens.
        paymentClients.values.forEach { client ->
            disposables.add(
                l_2(
                    client.connect(),
                    PaymentCallbackAdapter(19) { client.restorePurchases() },
                    io.reactivex.internal.functions.Functions.ON_ERROR_MISSING,
                    io.reactivex.internal.functions.Functions.EMPTY_ACTION
                ).subscribe()
            )
        }
    }
}
