/*
 * Runs a reader's payment dialog: it loads payment channels and product lists, creates orders,
 * restores and completes store purchases, and pushes the outcomes onto subjects that the UI
 * observes. Each public method builds an RxJava chain whose steps are CallbackWrapper instances
 * around generated lambdas, and those lambdas emit states onto the subjects. Every subscription is
 * added to one CompositeDisposable, which onCleared disposes. Construction requests the channel
 * list at once and subscribes to the purchase and order-completion subjects, so the declaration
 * order of fields and init blocks matters.
 */
package app.framework.common.ui.reader_group.payment

import androidx.lifecycle.ViewModel
import app.framework.common.ui.reader_group.JsonWriteHelper
import billing.PaymentHandler
import com.belvenix.app.ui.payment.PaymentOrder
import com.elritix.data.BillingDataRepository
import com.elritix.data.UserRepository
import group.deny.belvenix.injection.Injection
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.observable.l_2
import io.reactivex.internal.operators.observable.p_2
import java.util.Objects
import java.util.concurrent.atomic.AtomicInteger
import io.reactivex.Completable
import io.reactivex.subjects.PublishSubject
import purchase.PurchaseInfo
import dmw.mangacat.app.BuildConfig
import java.util.concurrent.atomic.AtomicReference
import orders.ParcelReader
import schedulers.AppSchedulers
import state.CostBookState
import state.LoadingState2
import threading.ThreadSchedulers
import com.belvenix.app.ui.rewards.MissionMapper as ErrorStateMapper

/**
 * The keys of paymentClients are channel codes such as "googleplay" or "huawei", the same codes
 * that fetchProductListByChannel looks up. platforms decides which platform filter the channel
 * request uses.
 */
class ReaderPaymentDialogViewModel(
    val paymentClients: Map<String, PaymentHandler>,
    val platforms: List<String>,
    val defaultChannel: String
) :
    ViewModel() {
    var paymentDialog: PaymentOrder? = null
    /**
     * Set by the server branch of fetchProductListByChannel to that request's subscription, so it
     * refers only to the most recent such request.
     */
    var pendingPurchase: AtomicReference<*>? = null
    /**
     * Kept so that a repeated channel request can remove the previous one from disposables before
     * it adds its own.
     */
    var channelListObserver: ConsumerSingleObserver<*>? = null

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so this call has to
     * stay above the fields that call Injection.provide… to get the repositories.
     */
    init {
        Injection.ensureInitialized()
    }

    val initSubject: io.reactivex.subjects.PublishSubject<Any> = io.reactivex.subjects.PublishSubject.create()
    val disposables: CompositeDisposable = CompositeDisposable()
    val paymentRepository: BillingDataRepository = Injection.provideBillingDataRepository()
    val configRepository: UserRepository = Injection.provideUserRepository()
    /**
     * Carries the loading state of the channel-list request. The product-list request uses
     * loadingStateSubject instead.
     */
    val loadingSubject =
        JsonWriteHelper.newStateSubject("create(...)")
    val productsSubject =
        JsonWriteHelper.newEventSubject("create(...)")
    val purchaseSubject =
        JsonWriteHelper.newEventSubject("create(...)")
    val completeOrderSubject =
        JsonWriteHelper.newEventSubject("create(...)")
    val channelsSubject =
        JsonWriteHelper.newStateSubject("create(...)")
    val errorSubject =
        JsonWriteHelper.newEventSubject("create(...)")
    val paymentStateSubject =
        JsonWriteHelper.newStateSubject("create(...)")
    /**
     * Exposed to the UI as loadingEvent. fetchProductListByChannel emits a loading state here
     * before it takes either branch.
     */
    val loadingStateSubject =
        JsonWriteHelper.newStateSubject("create(...)")

    /**
     * Placed after every subject and after disposables, because requestPaymentChannelsAndPayList
     * and the subscriptions below use them. Moved higher, it would see those fields still
     * uninitialized.
     */
    init {
        requestPaymentChannelsAndPayList()

        // Purchase events are handled on AppSchedulers.DEFAULT, whichever thread emits them.
        val purchaseSource = purchaseSubject.observeOn(AppSchedulers.DEFAULT)
        val onPurchase = CallbackWrapper(
            20,
            `ReaderPaymentDialogViewModel$purchaseAction$disposable$1`(this) as Function1<Any?, Any?>
        )
        // Functions.ON_ERROR_MISSING does not ignore an error: it reports it to
        // RxJavaPlugins.onError as OnErrorNotImplementedException, whatever the variable name
        // suggests.
        val noOpConsumer = Functions.ON_ERROR_MISSING
        val noOpAction = Functions.EMPTY_ACTION
        val purchaseStep = l_2(purchaseSource, onPurchase, noOpConsumer, noOpAction)
        val afterPurchase = CallbackWrapper(
            21,
            `ReaderPaymentDialogViewModel$purchaseAction$disposable$2`(this) as Function1<Any?, Any?>
        )
        disposables.add(l_2(purchaseStep, afterPurchase, noOpConsumer, noOpAction).subscribe())

        // Each completion event goes through the opcode 22 wrapper, whose apply casts the result
        // to CompletableSource before the opcode 23 callback below sees it.
        val completeOrderSource = p_2(
            completeOrderSubject,
            CallbackWrapper(
                22,
                `ReaderPaymentDialogViewModel$completeOrderAction$disposable$1`(this) as Function1<Any?, Any?>
            ),
            1
        )
        val onOrderCompleted = CallbackWrapper(
            23,
            `ReaderPaymentDialogViewModel$completeOrderAction$disposable$2`(this) as Function1<Any?, Any?>
        )
        disposables.add(l_2(completeOrderSource, onOrderCompleted, noOpConsumer, noOpAction).subscribe())
    }

    /**
     * Builds the order through ParcelReader with the chosen product, channel, payment type and
     * country code. The result is a CostBookState produced by the opcode 10 callback, so nothing
     * is returned here.
     */
    fun createOrder(
        productId: String,
        channel: String,
        paymentType: String,
        countryCode: String
    ) {
        val order = ParcelReader.createOrder(
            paymentRepository,
            productId,
            channel,
            1,
            defaultChannel,
            paymentType,
            countryCode,
            null,
            192
        )
        val orderState = io.reactivex.internal.operators.single.e_2(
            order,
            CallbackWrapper(
                9,
                `ReaderPaymentDialogViewModel$createOrder$disposable$1`.INSTANCE as Function1<Any?, Any?>
            ),
            2
        )
        // SingleOnErrorReturn turns a failure of the order chain into the value that
        // ErrorStateMapper(2) produces, so the later step receives a value instead of an error.
        val withFallback = io.reactivex.internal.operators.single.SingleOnErrorReturn(orderState, ErrorStateMapper(2), null)
        val disposable = io.reactivex.internal.operators.single.d_2(
            withFallback,
            CallbackWrapper(
                10,
                `ReaderPaymentDialogViewModel$createOrder$disposable$3`(this) as Function1<Any?, Any?>
            ),
            1
        ).subscribe()
        // Each call adds one more subscription. None of them is cancelled before onCleared.
        disposables.add(disposable)
    }

    override fun onCleared() {
        // Disposing the composite cancels every chain still running. In RxJava 2, a disposable
        // added after this point is disposed at once, so a late call to a request method has no
        // lasting effect.
        disposables.dispose()
    }

    fun requestPaymentChannelsAndPayList() {
        // When payment is unavailable, no loading state is emitted and no request is made.
        if (!Injection.isPaymentAvailable()) {
            return
        }
        loadingSubject.onNext(CostBookState(LoadingState2, null))
        // In RxJava 2, CompositeDisposable.remove also disposes what it removes, so a channel
        // request still in flight is cancelled before the new one starts.
        channelListObserver?.let {
            disposables.remove(it)
        }
        // 1: Google Play only, 2: Huawei only, 0: any platform
        val platform = if (platforms.size == 1) {
            // For platforms = ["huawei"] the size check passes and this gives 2. For
            // ["googleplay", "huawei"] the else branch gives 0, and so does a single unknown
            // entry.
            if (platforms.contains("googleplay")) 1 else if (platforms.contains("huawei")) 2 else 0
        } else {
            0
        }
        // Results are observed on ThreadSchedulers.observeScheduler() before the opcode 7 and
        // opcode 8 callbacks run.
        val channels = paymentRepository.getPaymentChannelsPayList(platform, "app").observeOn(ThreadSchedulers.observeScheduler())
        val withChannels = io.reactivex.internal.operators.single.d_2(
            channels,
            CallbackWrapper(
                7,
                `ReaderPaymentDialogViewModel$requestPaymentChannelsAndPayList$2`(this) as Function1<Any?, Any?>
            ),
            1
        )
        channelListObserver = io.reactivex.internal.operators.single.d_2(
            withChannels,
            CallbackWrapper(
                8,
                `ReaderPaymentDialogViewModel$requestPaymentChannelsAndPayList$3`(this) as Function1<Any?, Any?>
            ),
            0
        ).subscribe() as ConsumerSingleObserver<*>?
        channelListObserver?.let {
            disposables.add(it)
        }
    }

    /**
     * Opens one subscription per payment client, each connecting that client and then running the
     * opcode 12 callback with its handler. An empty map does nothing.
     */
    fun restoreBills() {
        paymentClients.forEach {
            val paymentHandler = it.value
            val subscription = l_2(
                paymentHandler.connect(),
                CallbackWrapper(
                    12,
                    `ReaderPaymentDialogViewModel$restoreBills$1$1$subscribe$1`(paymentHandler) as Function1<Any?, Any?>
                ),
                Functions.ON_ERROR_MISSING,
                Functions.EMPTY_ACTION
            ).subscribe()
            disposables.add(subscription)
        }
    }

    /**
     * Emits a loading state and then loads the products either through a local billing client or
     * from the server. The bal parameter is not read in this body.
     */
    fun fetchProductListByChannel(channelCode: String, channelName: String, bal: Boolean) {
        loadingStateSubject.onNext(CostBookState(LoadingState2, null))
        // Store channels load their products through the local billing client, the others from the server.
        if (channelCode == "googleplay" || channelCode == "huawei") {
            Objects.toString(paymentClients[channelCode])
            val paymentHandler = paymentClients[channelCode]
            // When no client is registered for a store code, nothing follows the loading state
            // that was already emitted.
            if (paymentHandler != null) {
                val disposable = l_2(
                    paymentHandler.connect(),
                    CallbackWrapper(
                        11,
                        `ReaderPaymentDialogViewModel$getProductList$1$subscribe$1`(
                            this,
                            paymentHandler,
                            channelName
                        ) as Function1<Any?, Any?>
                    ),
                    Functions.ON_ERROR_MISSING,
                    Functions.EMPTY_ACTION
                ).subscribe()
                disposables.add(disposable)
            }
        } else {
            // The server list passes through a step with opcode 14 (its apply casts the result to
            // List), then one with opcode 15 (cast to CostBookState), then the opcode 16 and 17
            // callbacks. The last two also capture the channel code and name.
            val products = paymentRepository.getProductList(channelCode, "app")
            val productList = io.reactivex.internal.operators.single.e_2(
                products,
                CallbackWrapper(
                    14,
                    `ReaderPaymentDialogViewModel$fetchProductListByChannel$1`(this) as Function1<Any?, Any?>
                ),
                2
            )
            val productState = io.reactivex.internal.operators.single.e_2(
                productList,
                CallbackWrapper(
                    15,
                    `ReaderPaymentDialogViewModel$fetchProductListByChannel$2`.INSTANCE as Function1<Any?, Any?>
                ),
                2
            )
            val withProducts = io.reactivex.internal.operators.single.d_2(
                productState,
                CallbackWrapper(
                    16,
                    `ReaderPaymentDialogViewModel$fetchProductListByChannel$3`(
                        this,
                        channelCode,
                        channelName
                    ) as Function1<Any?, Any?>
                ),
                0
            )
            // The empty success and error handlers mean the subscription itself does nothing with
            // the outcome. The UI sees results only through what the wrapped callbacks emit.
            val subscription = io.reactivex.internal.operators.single.d_2(
                withProducts,
                CallbackWrapper(
                    17,
                    `ReaderPaymentDialogViewModel$fetchProductListByChannel$4`(
                        this,
                        channelCode,
                        channelName
                    ) as Function1<Any?, Any?>
                ),
                1
            ).subscribe({ }, { })
            pendingPurchase = subscription as AtomicReference<*>?
            disposables.add(subscription)
        }
    }

    // The names the reader fragment uses.
    /** Loads the payment channels and products again. */
    fun refresh() = requestPaymentChannelsAndPayList()

    /** Asks every payment client for the purchases still to be completed. */
    fun restorePurchases() = restoreBills()

    /** Connects the payment clients again (back on the reader) and restores their purchases. */
    fun reconnect() = restoreBills()

    /**
     * Aliases that give the fragment its own names for the product-loading and error subjects.
     */
    val loadingEvent get() = loadingStateSubject
    val errorEvent get() = errorSubject

    /** The share, in percent, of the purchases handed to [consumptionPurchase] that the server has answered. */
    val upPercent: PublishSubject<Int> = PublishSubject.create()

    /** The purchases whose completion with the server starts. */
    val paymentOrder: PublishSubject<List<PurchaseInfo>> = PublishSubject.create()

    /** The server's answer for each completed purchase, or its failure. */
    val result: PublishSubject<Any> = PublishSubject.create()

    /** Emits once every purchase of a [consumptionPurchase] call has been answered. */
    val purchaseComplete: PublishSubject<Unit> = PublishSubject.create()

    /** Completes store purchases with the server (marking their local orders complete). */
    fun consumptionPurchase(purchases: List<PurchaseInfo>) {
        // An empty list returns before anything is emitted, so purchaseComplete never fires for
        // it.
        if (purchases.isEmpty()) return
        paymentOrder.onNext(purchases)
        // Shared by every answer callback of this call, and each call gets its own counter.
        // incrementAndGet keeps the count exact even if answers arrive concurrently.
        val answered = AtomicInteger()
        purchases.forEach { purchase ->
            val order = PaymentOrder(
                BuildConfig.APPLICATION_ID, purchase.skuId, purchase.orderId, purchase.channel, purchase.purchaseToken
            )
            // With three purchases, upPercent emits 33, 66 and 100, because integer division gives
            // 100 / 3 = 33 and 200 / 3 = 66. purchaseComplete fires on the third answer, whatever
            // order the answers come in.
            val onAnswer = { answer: Any ->
                result.onNext(answer)
                val done = answered.incrementAndGet()
                upPercent.onNext(done * 100 / purchases.size)
                if (done == purchases.size) purchaseComplete.onNext(Unit)
            }
            // The success and error handlers both call onAnswer, so a failed completion still
            // counts toward progress and its Throwable is emitted on result.
            disposables.add(paymentRepository.completeOrder(order).subscribe({ onAnswer(it) }, { onAnswer(it) }))
        }
    }

    /** A cancelled store purchase: its unpaid local order for [sku] on [channel] is removed. */
    fun reportCancel(sku: String, channel: String) {
        // The delete runs on AppSchedulers.io. Its failure is swallowed by the empty error
        // handler, so the caller gets no signal either way.
        disposables.add(
            Completable.fromAction { paymentRepository.deleteOrder(sku, channel) }
                .subscribeOn(AppSchedulers.io).subscribe({}, {})
        )
    }
}
