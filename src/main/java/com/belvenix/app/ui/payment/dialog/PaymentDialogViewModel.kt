package com.belvenix.app.ui.payment.dialog

import af.PaymentHandler
import androidx.lifecycle.ViewModel
import app.model.PaymentChannel
import app.model.PaymentResult
import com.belvenix.app.ui.payment.CompleteOrder
import com.belvenix.app.ui.payment.PayProduct
import com.elritix.data.Order
import com.elritix.data.ProductInfo
import com.elritix.domain.model.DialogRecommend
import dmw.mangacat.app.BuildConfig
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import md.Resource
import md.ResourceState
import purchase.PurchaseInfo
import app.framework.common.ui.reader_group.JsonWriteHelper
import app.framework.common.ui.reader_group.payment.FolderRenameTask
import com.belvenix.app.ui.payment.PaymentOrder
import com.elritix.data.BillingDataRepository
import com.elritix.data.UserRepository
import group.deny.belvenix.injection.Injection
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.observable.l_2
import io.reactivex.internal.operators.observable.p_2
import java.util.concurrent.atomic.AtomicReference
import rf.AppSchedulers
import te.CostBookState
import te.LoadingState2

class PaymentDialogViewModel(
	val paymentClients: Map<String, PaymentHandler>,
	private val userId: String?,
	private val platforms: List<String>,
	private val skuId: String,
	private val quantity: Int,
	private val price: String,
	private val currencyCode: String,
) : ViewModel() {

	private val disposables = io.reactivex.disposables.CompositeDisposable()

	val paymentRepository: BillingDataRepository = Injection.provideBillingDataRepository()

	private val accountRepository: UserRepository = Injection.provideUserRepository()

	val stateSubject = JsonWriteHelper.createEventSubject<CostBookState>("create(...)")

	private val messageSubject = JsonWriteHelper.createEventSubject<String>("create(...)")

	private val purchaseSubject = JsonWriteHelper.createEventSubject<Pair<PaymentHandler, String>>("create(...)")

	private val completeOrderSubject = JsonWriteHelper.createEventSubject<String>("create(...)")

	private val eventSubject = JsonWriteHelper.createEventSubject<ItemPaymentActivityEvent>("create(...)")

	private val errorSubject = JsonWriteHelper.createEventSubject<Throwable>("create(...)")

	private val successSubject = JsonWriteHelper.createEventSubject<Unit>("create(...)")

	private val dismissSubject = JsonWriteHelper.createEventSubject<Unit>("create(...)")

	private lateinit var paymentView: PaymentOrder

	lateinit var pendingRequest: AtomicReference<() -> Unit>

	private var channelObserver: ConsumerSingleObserver<*>? = null

	// What the dialog fragment and its click listener read: the purchase's source, the repository
	// and the subscriptions, and the dialog's streams (its channel, channels, products, order,
	// completed order and the store purchases to complete).
	val source: String get() = userId ?: ""
	val repository: BillingDataRepository get() = paymentRepository
	val compositeDisposable: io.reactivex.disposables.CompositeDisposable get() = disposables
	var productListDisposable: io.reactivex.disposables.Disposable? = null
	var lastCompleteOrder: CompleteOrder? = null
	val channelSubject = JsonWriteHelper.createEventSubject<Resource<Pair<String, String>>>("create(...)")
	val channelListSubject = JsonWriteHelper.createEventSubject<List<PaymentChannel>>("create(...)")
	val productListSubject = JsonWriteHelper.createEventSubject<Resource<List<PayProduct>>>("create(...)")
	val paymentOrderSubject = JsonWriteHelper.createEventSubject<Resource<app.model.PaymentOrder>>("create(...)")
	val resultSubject = JsonWriteHelper.createEventSubject<Resource<PaymentResult>>("create(...)")
	val purchaseCompleteSubject = JsonWriteHelper.createEventSubject<List<PurchaseInfo>>("create(...)")

	init {
		// The channel list is requested as soon as the view model is built, so the dialog has data
		// without an explicit call.
		requestPaymentChannelsAndPayList()

		// Purchase events are moved to the io scheduler before either handler runs, so both
		// handlers run off the thread that emitted them.
		disposables.add(
				l_2(
					l_2(
						purchaseSubject.observeOn(AppSchedulers.io),
						RxLambdaAdapter(21, PurchaseActionDisposable1(this)),
						Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION
					),
					RxLambdaAdapter(22, PurchaseActionDisposable2(this)),
					Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION
				)
					.subscribe()

		)
		// Complete-order events pass through p_2 with the value 1 before reaching the second
		// handler.
		disposables.add(
				l_2(
					p_2(
						completeOrderSubject,
						RxLambdaWrapper(16, CompleteOrderActionDisposable1(this)),
						1
					),
					RxLambdaAdapter(18, CompleteOrderActionDisposable2(this)), Functions.ON_ERROR_MISSING,
					Functions.EMPTY_ACTION
				)
					.subscribe()

		)
	}

	private fun fetchProductInfo(
		paymentHandler: PaymentHandler, countryId: String, orderId: String,
	) {

		disposables.add(
				l_2(
					p_2(
						io.reactivex.internal.operators.mixed.c_2(
							paymentRepository.getProductInfo(skuId, countryId),
							RxLambdaAdapter(17, FetchProductInfoProductInfo1(
									paymentHandler,
									this
							))
						),
						RxLambdaAdapter(27, FetchProductInfoProductInfo2),
						3
					),
					RxLambdaWrapper(
							7, FetchProductInfoProductInfo3(
							this@PaymentDialogViewModel, paymentHandler, orderId
					)
					), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION
				)
					.subscribe()

		)
	}

	
	/**
	 *create an order
	 */
	fun createOrder(
		productId: String,
		channel: String,
		paymentType: String,
		countryCode: String,
		leftVesId: Int? = null,
	) {

		// The order quantity is always 1 here; the quantity given to the constructor is not used.
		disposables.add(
				io.reactivex.internal.operators.single.d_2(
					io.reactivex.internal.operators.single.SingleOnErrorReturn(
						io.reactivex.internal.operators.single.e_2(
							paymentRepository.createOrder(
									skuId = productId,
									channel = channel,
									growPlatformType = 1,
									growAdvertType = userId,
									paymentType = paymentType,
									countryCode = countryCode,
									timeType = null,
									runId = leftVesId
							),
							RxLambdaAdapter(19, CreateOrderDisposable1), 2
						),
						ReaderEventListener(2), null
					),
					RxLambdaAdapter(20, CreateOrderDisposable3(this)), 1
				)
					.subscribe()

		)
	}

	override fun onCleared() {

		// Clearing the composite disposes every tracked subscription when the view model is
		// destroyed.
		disposables.clear()
	}

	/**
	 * The first two steps only map the result; the last two receive the channel and order id.
	 */
	private fun fetchProductInfoByChannel(channel: String, orderId: String) {

		disposables.add(
				io.reactivex.internal.operators.single.d_2(
					io.reactivex.internal.operators.single.d_2(
						io.reactivex.internal.operators.single.e_2(
							io.reactivex.internal.operators.single.e_2(
								paymentRepository.getProductInfo(skuId, channel),
								RxLambdaAdapter(24, FetchProductInfoByChannelProductInfo1), 2
							),
							RxLambdaAdapter(25, FetchProductInfoByChannelProductInfo2), 2
						),
						RxLambdaAdapter(26, FetchProductInfoByChannelProductInfo3(this, channel, orderId)), 0
					),
					RxLambdaAdapter(28, FetchProductInfoByChannelProductInfo4(this, channel, orderId)), 1
				)
					.subscribe()

		)
	}

	/**
	 * Because the task is not added to disposables, onCleared does not cancel it.
	 */
	fun launchChannelTask(skuId: String, channel: String) {

		// runs on the background scheduler and is not tracked by disposables
		io.reactivex.internal.operators.completable.c_2(FolderRenameTask(this, skuId, channel, 3), 1)
			.h(AppSchedulers.io)
			.subscribe()
	}

	fun requestPaymentChannelsAndPayList() {

		// Every refresh first pushes a LOADING state with no data, so observers can show progress
		// before the channel request returns.
		stateSubject.onNext(CostBookState(LoadingState2.LOADING, null))
		// Only the previous channel request is removed from the composite, so repeated refreshes
		// never leave two channel requests feeding the state at once.
		channelObserver?.let { disposables.remove(it) }
		// 0 is kept whenever platforms has more than one entry, is empty, or its single entry is
		// neither "googleplay" nor "huawei".
		var platformType = 0
		if (platforms.size == 1) {
			if (platforms.contains("googleplay")) {
				platformType = 1
			} else if (platforms.contains("huawei")) {
				platformType = 2
			}
		}
		val disposable = io.reactivex.internal.operators.single.d_2(
				io.reactivex.internal.operators.single.d_2(
					paymentRepository.getPaymentChannelsPayList(platformType, "dialog").observeOn(AndroidSchedulers.mainThread()),
					RxLambdaWrapper(10, RequestPaymentChannelsAndPayList2(this)), 1
				),
				RxLambdaWrapper(11, RequestPaymentChannelsAndPayList3(this)), 0
		).subscribe()
		// The handle is kept so the next call to requestPaymentChannelsAndPayList can remove this
		// subscription before starting another.
		channelObserver = disposable as ConsumerSingleObserver<*>
		disposables.add(disposable)
	}

	fun restoreBills() {

		// Each payment client restores its own purchases in a separate subscription, all tracked
		// by disposables.
		paymentClients.values.forEach {
			disposables.add(
					l_2(
						it.restorePurchases(),
						RxLambdaWrapper(3, RestoreBillsSubscribe1(it)),
						Functions.ON_ERROR_MISSING,
						Functions.EMPTY_ACTION
					).subscribe())
		}
	}

	/** The store purchases to complete with the server (the dialog completes each one's order). */
	fun completePurchases(purchases: List<PurchaseInfo>) = purchaseCompleteSubject.onNext(purchases)

	/** A cancelled store purchase: its unpaid local order for [skuId] on [channel] is removed. */
	fun purchase(skuId: String, channel: String) {
		disposables.add(
			Completable.fromAction { paymentRepository.purchase(skuId, channel) }
				.subscribeOn(AppSchedulers.io).subscribe({}, {})
		)
	}

	/** Completes [order] with the server; the answer, or the failure, goes to [resultSubject]. */
	fun completeOrder(order: CompleteOrder) {
		lastCompleteOrder = order
		disposables.add(
			paymentRepository.completeOrder(PaymentOrder(order.packageName, order.sku, order.orderId, order.channel, order.purchaseToken))
				.subscribe({
					val result = PaymentResult(
						200, it.purchaseSuccessPopup.firstOrNull()?.text ?: "",
						DialogRecommend(null, null, null, null, prizeList = emptyList()), order.purchaseToken, order.sku
					)
					result.note = order.channel
					resultSubject.onNext(Resource(ResourceState.Success, result))
				}, { resultSubject.onNext(errorResourceOf(it)) })
		)
	}

	/** Loads [channelCode]'s products from the server (the channel becomes the current one). */
	fun switchPaymentChannel(channelCode: String, channelName: String) {
		productListDisposable?.let { disposables.remove(it) }
		val disposable = paymentRepository.getChannelProducts(channelCode, if (source.isBlank()) "dialog" else "app")
			.map { `PaymentDialogViewModel$fetchProductListByChannel$2`.INSTANCE(`PaymentDialogViewModel$fetchProductListByChannel$1`(this)(it)) }
			.subscribe(
				{ `PaymentDialogViewModel$fetchProductListByChannel$4`(this, channelCode, channelName)(it) },
				{ `PaymentDialogViewModel$fetchProductListByChannel$3`(this, channelCode, channelName)(it) }
			)
		productListDisposable = disposable
		disposables.add(disposable)
	}

	// The steps of the view model's own streams, under the names its Rx adapters are given.

	/** While a purchase is paid the state is loading. */
	class PurchaseActionDisposable1(private val viewModel: PaymentDialogViewModel) : (Any?) -> Any? {
		override fun invoke(purchase: Any?): Any? = viewModel.stateSubject.onNext(CostBookState(LoadingState2.LOADING, null))
	}

	/** The purchase's product is looked up on its client's channel before the order is paid. */
	class PurchaseActionDisposable2(private val viewModel: PaymentDialogViewModel) : (Any?) -> Any? {
		override fun invoke(purchase: Any?): Any? {
			val (handler, orderId) = purchase as Pair<PaymentHandler, String>
			val channel = viewModel.paymentClients.entries.firstOrNull { it.value == handler }?.key ?: return Unit
			return viewModel.fetchProductInfo(handler, channel, orderId)
		}
	}

	/** The local order with the emitted id is completed with the server, as a state. */
	class CompleteOrderActionDisposable1(private val viewModel: PaymentDialogViewModel) : (Any?) -> Any? {
		override fun invoke(orderId: Any?): Any? {
			val order = viewModel.paymentRepository.getOrders().first { it.id == orderId }
			return viewModel.paymentRepository.completeOrder(
				PaymentOrder(BuildConfig.APPLICATION_ID, order.skuId, order.id, order.channel, order.purchaseToken)
			).map { CostBookState(LoadingState2.SUCCESS, it) }
		}
	}

	/** The completed order's state goes to the state. */
	class CompleteOrderActionDisposable2(private val viewModel: PaymentDialogViewModel) : (Any?) -> Any? {
		override fun invoke(state: Any?): Any? = viewModel.stateSubject.onNext(state as CostBookState)
	}

	/** The product is paid through its client once the client is connected. */
	class FetchProductInfoProductInfo1(private val handler: PaymentHandler, private val viewModel: PaymentDialogViewModel) : (Any?) -> Any? {
		override fun invoke(info: Any?): Any? = handler.connect().map { info!! }
	}

	/** The product info as a success state. */
	object FetchProductInfoProductInfo2 : (Any?) -> Any? {
		override fun invoke(info: Any?): Any? = CostBookState(LoadingState2.SUCCESS, info)
	}

	/** The order [orderId] for the product is handed to the dialog, which pays it on the store. */
	class FetchProductInfoProductInfo3(
		private val viewModel: PaymentDialogViewModel, private val handler: PaymentHandler, private val orderId: String
	) : (Any?) -> Any? {
		override fun invoke(state: Any?): Any? {
			viewModel.stateSubject.onNext(state as CostBookState)
			val info = state.data as ProductInfo
			val channel = viewModel.paymentClients.entries.firstOrNull { it.value == handler }?.key ?: ""
			return viewModel.paymentOrderSubject.onNext(
				Resource(ResourceState.Success, app.model.PaymentOrder(orderId, info.productId, 0, info.premium.toIntOrNull() ?: 0, 0.0, System.currentTimeMillis(), 0, "", 0L, channel, ""))
			)
		}
	}

	/** A created order as a success state. */
	object CreateOrderDisposable1 : (Any?) -> Any? {
		override fun invoke(order: Any?): Any? = CostBookState(LoadingState2.SUCCESS, order)
	}

	/** The created order (or its failure) goes to the state and, as the order to pay, to the dialog. */
	class CreateOrderDisposable3(private val viewModel: PaymentDialogViewModel) : (Any?) -> Any? {
		override fun invoke(state: Any?): Any? {
			viewModel.stateSubject.onNext(state as CostBookState)
			val order = state.data as? Order
			return viewModel.paymentOrderSubject.onNext(
				if (order == null) resourceOf(state) else Resource(
					ResourceState.Success,
					app.model.PaymentOrder(
						order.id, order.huaweiId.ifEmpty { viewModel.skuId }, order.coin, order.premium, order.price,
						System.currentTimeMillis(), order.status, order.statusDesc, order.expiryTime, "", order.thirdPartyModel
					)
				)
			)
		}
	}

	/** The product info as a list of one. */
	object FetchProductInfoByChannelProductInfo1 : (Any?) -> Any? {
		override fun invoke(info: Any?): Any? = listOf(info)
	}

	/** The list as a success state. */
	object FetchProductInfoByChannelProductInfo2 : (Any?) -> Any? {
		override fun invoke(list: Any?): Any? = CostBookState(LoadingState2.SUCCESS, list)
	}

	/** A failed product lookup for the order goes to the order stream. */
	class FetchProductInfoByChannelProductInfo3(
		private val viewModel: PaymentDialogViewModel, private val channel: String, private val orderId: String
	) : (Any?) -> Any? {
		override fun invoke(error: Any?): Any? = viewModel.paymentOrderSubject.onNext(errorResourceOf(error as Throwable))
	}

	/** The order [orderId] for the looked-up product on [channel] is handed to the dialog. */
	class FetchProductInfoByChannelProductInfo4(
		private val viewModel: PaymentDialogViewModel, private val channel: String, private val orderId: String
	) : (Any?) -> Any? {
		override fun invoke(state: Any?): Any? {
			val info = ((state as CostBookState).data as List<*>).first() as ProductInfo
			return viewModel.paymentOrderSubject.onNext(
				Resource(ResourceState.Success, app.model.PaymentOrder(orderId, info.productId, 0, info.premium.toIntOrNull() ?: 0, 0.0, System.currentTimeMillis(), 0, "", 0L, channel, ""))
			)
		}
	}

	/** The channels arrived: they go to the dialog, and the first one's products are loaded. */
	class RequestPaymentChannelsAndPayList2(private val viewModel: PaymentDialogViewModel) : (Any?) -> Any? {
		override fun invoke(channels: Any?): Any? {
			val list = channels as List<PaymentChannel>
			viewModel.stateSubject.onNext(CostBookState(LoadingState2.SUCCESS, list))
			viewModel.channelListSubject.onNext(list)
			val first = list.firstOrNull() ?: return viewModel.productListSubject.onNext(Resource(ResourceState.Empty, null))
			return viewModel.switchPaymentChannel(first.channelCode, first.channelName)
		}
	}

	/** A failed channel request goes to the state and to the product list. */
	class RequestPaymentChannelsAndPayList3(private val viewModel: PaymentDialogViewModel) : (Any?) -> Any? {
		override fun invoke(error: Any?): Any? {
			viewModel.errorSubject.onNext(error as Throwable)
			return viewModel.productListSubject.onNext(errorResourceOf(error))
		}
	}

	/** A purchase the client restored: the client reports its purchases to the dialog. */
	class RestoreBillsSubscribe1(private val handler: PaymentHandler) : (Any?) -> Any? {
		override fun invoke(restored: Any?): Any? = handler.queryPurchases()
	}
}
