package com.belvenix.app.ui.payment.dialog

import af.PaymentHandler
import androidx.lifecycle.ViewModel
import app.framework.common.ui.reader_group.JsonWriteHelper
import app.framework.common.ui.reader_group.payment.FolderRenameTask
import com.belvenix.app.ui.payment.PaymentOrder
import com.elritix.data.BillingDataRepository
import com.elritix.data.UserRepository
import group.deny.belvenix.injection.Injection
import io.reactivex.internal.functions.b_2
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.observable.l_2
import io.reactivex.internal.operators.observable.p_2
import java.util.concurrent.atomic.AtomicReference
import rf.AppSchedulers
import te.CostBookState
import te.LoadingState2
import com.belvenix.app.ui.payment.d
import com.belvenix.app.ui.payment.b

class PaymentDialogViewModel(
	private val paymentClients: Map<String, PaymentHandler>,
	private val userId: String?,
	private val platforms: List<String>,
	private val skuId: String,
	private val quantity: Int,
	private val price: String,
	private val currencyCode: String,
) : ViewModel() {

	private val disposables = io.reactivex.disposables.a_2()

	val paymentRepository: BillingDataRepository = Injection.provideBillingDataRepository()

	private val accountRepository: UserRepository = Injection.provideUserRepository()

	private val stateSubject = JsonWriteHelper.createEventSubject<CostBookState>("create(...)")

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

	init {
		// The channel list is requested as soon as the view model is built, so the dialog has data
		// without an explicit call.
		requestPaymentChannelsAndPayList()

		// Purchase events are moved to the io scheduler before either handler runs, so both
		// handlers run off the thread that emitted them.
		disposables.add(
				l_2(
					l_2(
						purchaseSubject.b(AppSchedulers.io),
						RxLambdaAdapter(21, PurchaseActionDisposable1(this)),
						b_2.d, b_2.c
					),
					RxLambdaAdapter(22, PurchaseActionDisposable2(this)),
					b_2.d, b_2.c
				)
					.c()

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
					RxLambdaAdapter(18, CompleteOrderActionDisposable2(this)), b_2.d,
					b_2.c
				)
					.c()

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
					), b_2.d, b_2.c
				)
					.c()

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
					io.reactivex.internal.operators.single.h_2(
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
					.e()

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
					.e()

		)
	}

	/**
	 * Because the task is not added to disposables, onCleared does not cancel it.
	 */
	fun launchChannelTask(skuId: String, channel: String) {

		// runs on the background scheduler and is not tracked by disposables
		io.reactivex.internal.operators.completable.c_2(FolderRenameTask(this, skuId, channel, 3), 1)
			.h(AppSchedulers.io)
			.e()
	}

	fun requestPaymentChannelsAndPayList() {

		// Every refresh first pushes a LOADING state with no data, so observers can show progress
		// before the channel request returns.
		stateSubject.onNext(CostBookState(LoadingState2.LOADING, null))
		// Only the previous channel request is removed from the composite, so repeated refreshes
		// never leave two channel requests feeding the state at once.
		channelObserver?.let { disposables.a(it) }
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
					paymentRepository.getPaymentChannelsPayList(platformType, "dialog").d(lf.c_2.a()),
					RxLambdaWrapper(10, RequestPaymentChannelsAndPayList2(this)), 1
				),
				RxLambdaWrapper(11, RequestPaymentChannelsAndPayList3(this)), 0
		).e()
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
						b_2.d,
						b_2.c
					).c())
		}
	}
}
