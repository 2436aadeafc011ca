/*
 * Loads premium list pages from BookRepository and publishes each outcome as a CostBookState on
 * stateSubject. A non-empty page becomes SuccessState with the list, an empty one ErrorState, and
 * a failure whatever LoginSwitchDispatcher(4) returns for it. Every request's disposable goes into
 * disposables, which callers clear to cancel pending ones.
 */
package com.belvenix.app.ui.payment.premium

import androidx.lifecycle.ViewModel
import com.belvenix.app.ui.login.LoginSwitchDispatcher
import com.belvenix.app.ui.message.MessageConsumer
import com.elritix.data.BookRepository
import com.elritix.data.UserRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import app.model.PremiumDetail
import status.CostBookState
import status.ErrorState
import status.SuccessState

class PremiumViewModel(
    userRepository: UserRepository,
    private val repository: BookRepository
) : ViewModel() {
    /**
     * PublishSubject keeps no past values, so a state emitted while no one is subscribed is lost.
     */
    val stateSubject = io.reactivex.subjects.PublishSubject.create<CostBookState>()
    val disposables = CompositeDisposable()


    init {
        disposables.clear()
        requestPremiumList(0)
    }

    override fun onCleared() {
        disposables.clear()
    }

    /**
     * Callers pass the number of items already loaded; 0 asks for the first page.
     */
    fun requestPremiumList(offset: Int) {
        repository.getPremiumList(offset)
            .map(
                MessageConsumer(17) { list: List<PremiumDetail> ->
                    // An empty page marks the end of the list.
                    if (list.isEmpty()) CostBookState(ErrorState, null) else CostBookState(SuccessState, list)
                }
            )
            .onErrorReturn { LoginSwitchDispatcher(4).apply(it) as CostBookState }
            // handed on on the main thread, so a request cleared there (onResume's reload) hands on nothing later
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess(MessageConsumer(18) { state: CostBookState ->
                stateSubject.onNext(state)
            })
            .subscribe()
            .also { disposables.add(it) }
    }

}
