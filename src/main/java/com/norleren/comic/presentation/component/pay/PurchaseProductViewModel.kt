/*
 * Fetches purchasable products plus an optional banner for the current channel and pushes the
 * result to the view through a subject. On failure it emits an error page state first, then an
 * empty list with no banner, so list observers still get a value. Set channel before calling
 * loadProducts.
 */
package com.norleren.comic.presentation.component.pay

import com.qingmei2.rhine.base.viewmodel.BaseViewModel
import com.norleren.comic.data.exception.resolve
import com.norleren.comic.data.model.PurchaseProduct
import com.norleren.comic.data.model.pay.PurchaseWithBanner
import com.norleren.comic.data.repository.PaymentRepository
import com.norleren.comic.presentation.common.PageState
import com.uber.autodispose.AutoDispose
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class PurchaseProductViewModel(
    val repo: PaymentRepository
) : BaseViewModel() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Replays the latest list to subscribers that attach later, unlike mState, which only reaches
     * subscribers already attached.
     */
    val mProductList = BehaviorSubject.create<PurchaseWithBanner<PurchaseProduct>>()
    var mState = PublishSubject.create<PageState>()
    var channel = ""

    fun loadProducts() {
        repo
            .getProductListWithBanner(channel, "join_discount")
            .doOnSuccess { mProductList.onNext(it) }
            .doOnError {
                mState.onNext(PageState.ERROR(it.resolve().code, it.resolve().desc))
                mProductList.onNext(PurchaseWithBanner(emptyList(), null))
            }
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({ }, { })
    }
}
