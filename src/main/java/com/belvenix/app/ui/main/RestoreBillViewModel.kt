/*
 * Completes store purchases on the server and restores bills across payment channels, with payment
 * clients keyed by channel name. Orders pushed into purchaseSubject get a server order id and are
 * completed through the repository on an io thread. Each completed result is tagged with its
 * channel and then consumed by the matching payment client. restoreBills watches each client's
 * billing state to re-query purchases and, for a signed-in user, publish the VIP owner. All
 * subscriptions live in one CompositeDisposable that onCleared clears.
 */
package com.belvenix.app.ui.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.belvenix.app.ui.payment.PaymentOrder

import com.elritix.data.VipDataRepository
import com.elritix.data.PurchaseRepository
import com.elritix.data.UserDataRepository as ReadingDataRepository

import group.deny.belvenix.injection.Injection as RepositoryProvider
import payment.PaymentHandler as IPaymentClient

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import md.Resource

import pc.PaymentResult
import pc.VipOwner

import sc.PaymentRepository
import sc.UserRepository
import sc.VipRepository

class RestoreBillViewModel(
    purchaseRepository: PurchaseRepository,
    val paymentClients: Map<String, @JvmSuppressWildcards IPaymentClient>,
    vipDataRepository: VipDataRepository,
    readingDataRepository: ReadingDataRepository,
) : ViewModel() {

    /**
     * The repositories are held through their sc interfaces; the data implementations come from
     * the constructor or the Factory.
     */
    val paymentService: PaymentRepository = purchaseRepository
    val vipRepository: VipRepository = vipDataRepository
    val userRepository: UserRepository = readingDataRepository
    val disposables = CompositeDisposable()
    val purchaseSubject = PublishSubject.create<PaymentOrder>()
    val vipOwnerSubject = PublishSubject.create<VipOwner>()
    val restoreResultSubject = PublishSubject.create<Resource<PaymentResult>>()

    // The restored purchases MainActivity pushes, under the name it uses.
    val paySuccessSubject: PublishSubject<PaymentOrder> get() = purchaseSubject


    class Factory(val paymentClients: Map<String, IPaymentClient>) :
        ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Only RestoreBillViewModel or a supertype of it is built; any other class reaches the
            // exception below.
            if (modelClass.isAssignableFrom(RestoreBillViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return RestoreBillViewModel(
                    RepositoryProvider.providePurchaseRepository(),
                    paymentClients,
                    RepositoryProvider.provideVipDataRepository(),
                    RepositoryProvider.provideUserRepository(),
                ) as T
            }
            throw IllegalArgumentException("No such ViewModel.")
        }
    }

    init {
        disposables.add(purchaseSubject

            .observeOn(Schedulers.io())

            .map {
                // The incoming orderId is replaced by one the repository generates from the
                // order's sku and channel.
                it.copy(
                    orderId = paymentService.generateOrderId(it.sku, it.channel),
                )
            }

            .flatMapSingle { order ->
                if (order.channel.equals("huawei", true)) {
                    paymentService.completeChannelOrder(order.packageName, order.sku, order.purchaseToken, order.orderId, null, order.channel)
                        .doOnSuccess { it.updateChannel(order.channel) }
                } else {
                    paymentService.completeOrder(order.packageName, order.sku, order.purchaseToken, order.orderId, null)
                        .doOnSuccess { it.updateChannel(order.channel) }
                }
            }
            .doOnNext {
                // 订单完成后, 交由对应渠道的支付客户端处理
                paymentClients[it.channel]?.consume(it.purchaseToken, it.productId)
            }
            .subscribe()
        )
    }

    override fun onCleared() {
        // Disposes the purchase pipeline and every restore subscription added so far.
        disposables.clear()
    }

    fun restoreBills() {
        // Each call subscribes anew to every client's billing state changes.
        for (entry in paymentClients) {
            val paymentClient = entry.value
            disposables.add(paymentClient.billingStateChanges()
                .doOnNext {
                    paymentClient.queryPurchases()

                    // 已登录时刷新服务器上的 VIP 信息
                    if (RepositoryProvider.getUserId() > 0) {
                        disposables.add(vipRepository.getUserVipOwner()
                            .doOnSuccess(vipOwnerSubject::onNext)
                            .subscribe()
                        )
                    }
                }
                .subscribe()
            )
        }
    }
}
