/*
 * Holds a PaymentRepository and a stream for payment results wrapped in TypedState, imported under
 * the name ComponentResource.
 */
package com.norleren.comic.app.component.accountcenter.vip

import app.core.base.data.model.PaymentResult
import app.core.base.data.repository.PaymentRepository
import state.TypedState as ComponentResource
import com.qingmei2.rhine.base.viewmodel.BaseViewModel
import io.reactivex.subjects.PublishSubject

class VipSubscriptionViewModel(
    val repo: PaymentRepository
) : BaseViewModel() {

    /**
     * A PublishSubject delivers only to current subscribers; results sent before subscribing are
     * lost.
     */
    val paymentState = PublishSubject.create<ComponentResource<PaymentResult>>()

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
