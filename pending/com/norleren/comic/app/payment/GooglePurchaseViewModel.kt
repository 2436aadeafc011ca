/*
 * Drives a payment flow around PaymentRepository. Lists of Purchase pushed into purchaseSubject
 * pass through PurchaseUpdateConsumer and then PendingOrderConsumer, a PendingOrderCallable runs
 * once at construction, and createOrder routes the repository result to OrderSuccessConsumer or
 * OrderErrorConsumer. Every helper receives this view model itself, so the public repository and
 * subjects are the state they share.
 */
package com.norleren.comic.app.payment

import com.android.billingclient.api.Purchase
import com.qingmei2.rhine.base.viewmodel.BaseViewModel
import core.comic.app.data.model.PaymentOrder
import core.comic.app.data.model.PaymentResult
import core.comic.app.data.repository.PaymentRepository
import core.comic.app.feature.payment.OrderErrorConsumer
import core.comic.app.feature.payment.OrderSuccessConsumer
import core.comic.app.feature.payment.PendingOrderCallable
import core.comic.app.feature.payment.PendingOrderConsumer
import core.comic.app.feature.payment.PurchaseUpdateConsumer
import core.comic.app.ui.state.PageState
import d.x.a.a0_2
import d.x.a.t_2
import d.x.a.x_2
import t.a.w_2

class GooglePurchaseViewModel(repo: PaymentRepository) : BaseViewModel() {
    val repository: PaymentRepository = repo
    val orderSubject = t.a.m0.a<PaymentOrder>()
    val resultSubject = t.a.m0.a<PaymentResult>()
    var stateSubject = t.a.m0.b<PageState>()
    /**
     * Entry point of the purchase chain set up in init; each list pushed here reaches both
     * consumers in that order.
     */
    val purchaseSubject = t.a.m0.b<List<Purchase>>()

    val pendingOrdersSubject = t.a.m0.b<List<PaymentOrder>>()
    val completeSubject = t.a.m0.a<PaymentOrder>()

    /**
     * Both chains start during construction, before any call to createOrder.
     */
    init {
        val io: w_2 = t.a.l0.a.c
        val emptyConsumer: t.a.h0.e<Any> = t.a.i0.b.a.d_4
        val emptyAction: t.a.h0.a = t.a.i0.b.a.c
        // Purchases are handled on the io scheduler: orders are updated, then the pending order is published
        (purchaseSubject
                .s(io)
                .l(PurchaseUpdateConsumer(this), emptyConsumer, emptyAction, emptyAction)
                .l(PendingOrderConsumer(this), emptyConsumer, emptyAction, emptyAction)
                .f(d.k.a.c.e.m.o.b.n(this)) as x_2<*>).a()

        // Looks up a pending order in the background, bound to this view model's scope
        (t.a.i0.e.a.f(PendingOrderCallable(this))
                .m(io)
                .e(d.k.a.c.e.m.o.b.n(this)) as t_2).a()
    }

    /**
     * The repository takes channel before orderType, the reverse of this method's parameter order.
     */
    fun createOrder(skuId: String, orderType: Int, channel: String) {
        (repository.createOrder(skuId, channel, orderType)
                .h(OrderSuccessConsumer(this))
                .g(OrderErrorConsumer(this))
                .d(d.k.a.c.e.m.o.b.n(this)) as a0_2<*>).a()
    }
    companion object {
        /**
         * Exposes RETRY_COUNT, fixed at 0, to Java callers as a static field.
         */
        @JvmField
        val RETRY_COUNT = 0
    }
}
