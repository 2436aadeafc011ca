/*
 * Fetches one page of payment log entries and publishes Loading, then Success or Empty, on a
 * subject that views observe; subscriptions are collected so they can be cleared with the view
 * model.
 */
package com.belvenix.app.ui.payment.log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.elritix.data.SubscribeDataRepository
import group.deny.belvenix.injection.Injection as RepositoryProvider
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import md.Resource
import md.ResourceState
import pc.PaymentLogItem
import sc.SubscribeRepository

class PaymentLogViewModel(repository: SubscribeDataRepository) : ViewModel() {

    val repository: SubscribeRepository = repository
    val disposables = CompositeDisposable()
    /**
     * A BehaviorSubject hands its latest state to each new subscriber, so a view that subscribes
     * after loading still gets the result.
     */
    val paymentListSubject = BehaviorSubject.create<Resource<List<PaymentLogItem>>>()

    init {
        // Page 0 is requested during construction, so Loading is already emitted before any view
        // subscribes.
        requestPaymentList(0)
    }

    override fun onCleared() {
        disposables.clear()
    }

    fun requestPaymentList(page: Int) {
        paymentListSubject.onNext(Resource(ResourceState.Loading, null))
        // Any error becomes Empty instead of reaching the subject, so observers never get onError
        // and the subject can take later pages.
        repository.getPaymentList(page)
            .map { Resource(ResourceState.Success, it) }
            .onErrorReturn { Resource(ResourceState.Empty, null) }
            .doOnSuccess { paymentListSubject.onNext(it) }
            .subscribe()
            .let { disposables.add(it) }
    }

    internal class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The check accepts this class or any supertype of it; any other class throws.
            if (modelClass.isAssignableFrom(PaymentLogViewModel::class.java)) {
                return PaymentLogViewModel(RepositoryProvider.getReaderRepository()) as T
            }
            throw  IllegalArgumentException("No such ViewModel.")
        }
    }
}
