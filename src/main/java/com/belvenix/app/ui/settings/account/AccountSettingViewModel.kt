/*
 * Drives the account settings screen: it keeps the list of bound social accounts and the current
 * user, and runs bind and unbind requests against the API. Each request first pushes a loading
 * state. On failure it pushes the error message and an error state. On success it hands off to
 * RefreshBindAccountsTask, which calls refreshBindAccounts to reload the list and emit the success
 * state with it. Every subscription goes into disposables, which onCleared clears.
 */
package com.belvenix.app.ui.settings.account

import androidx.lifecycle.ViewModel
import com.elritix.common.transform.ObservableTransformers
import com.elritix.data.UserDataRepository
import com.elritix.data.network.request.SnsModel
import app.model.AccountList
import app.model.User
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import state.CostBookState
import state.ErrorState2
import state.LoadingState2
import state.SuccessState

class AccountSettingViewModel(val repository: UserDataRepository) :
    ViewModel() {

    val disposables = CompositeDisposable()

    /**
     * Publish subjects reach only the observers subscribed when a value is emitted, so a state
     * sent before the screen subscribes is lost; the behavior subjects below instead replay their
     * latest value.
     */
    val loadingSubject: PublishSubject<CostBookState> = PublishSubject.create()
    val unbindLoadingSubject: PublishSubject<CostBookState> = PublishSubject.create()
    val unbindResultSubject: PublishSubject<CostBookState> = PublishSubject.create()
    val messageSubject: PublishSubject<String> = PublishSubject.create()
    var bindAccounts: List<AccountList> = emptyList()
    // The bound accounts and the user, as the account screen observes them.
    private val accountsSubject = BehaviorSubject.create<List<AccountList>>()
    private val userSubject = BehaviorSubject.create<User>()

    init {
        // filterIsInstance drops any element that is not an AccountList, such as nulls. The empty
        // error callback means a failed first load leaves bindAccounts empty and emits nothing to
        // accountsSubject.
        var s = repository.bindAccount().doOnSuccess { bindAccounts = it.accounts.filterIsInstance<AccountList>(); accountsSubject.onNext(bindAccounts) }.subscribe({}, {})
        disposables.add(s)

        s = repository.rxUser().doOnNext { userSubject.onNext(it) }.subscribe({}, {})
        disposables.add(s)
    }

    // What the account screen observes and calls: the bind and unbind results are loading,
    // success with the refreshed list, or the error.
    val bindAccountList: List<AccountList> get() = bindAccounts

    fun getBindAccounts(): Observable<List<AccountList>> = accountsSubject.hide()

    fun getBindResult(): Observable<CostBookState> = loadingSubject.hide()

    fun getUnbindResult(): Observable<CostBookState> = unbindResultSubject.hide()

    fun getUserMessage(): Observable<User> = userSubject.hide()

    fun bind(token: String, platform: String) = bindAccount(token, platform)

    fun unbind(platform: String) = unbindPlatform(platform)

    override fun onCleared() {
        disposables.clear()
    }


    fun bindAccount(token: String, platform: String) {
        loadingSubject.onNext(CostBookState(LoadingState2.LOADING, null))
        var signInfo = mutableMapOf(
            "sns_platform" to platform
        )
        // Google sign-in hands over an auth code, the other platforms an access token
        if ("google" == platform) {
            signInfo["code"] = token
        } else {
            signInfo["access_token"] = token
        }
        // ignoreElement discards the response body, so only completion or error matters here, and
        // the empty error callback in subscribe absorbs a failure after doOnError has reported it.
        var d = repository.coreStore.apiClient.apiService
            .loginbysns(signInfo)
            .ignoreElement()
            .compose(ObservableTransformers.defaultSchedulers<Any>())
            .doOnError {
                messageSubject.onNext(it.message.orEmpty())
                loadingSubject.onNext(CostBookState(ErrorState2(0, it.message.orEmpty()), null))
            }
            .doOnComplete(RefreshBindAccountsTask(this, 2))
            .subscribe({}, {})
        disposables.add(d)
    }

    fun unbindPlatform(platform: String) {
        // Loading goes to unbindLoadingSubject, while the outcome goes to unbindResultSubject,
        // which getUnbindResult exposes.
        unbindLoadingSubject.onNext(CostBookState(LoadingState2.LOADING, null))
        var d = repository.coreStore.apiClient.apiService
            .accountDelete(SnsModel(platform))
            .ignoreElement()
            .compose(ObservableTransformers.defaultSchedulers<Any>())
            .doOnError {
                messageSubject.onNext(it.message.orEmpty())
                unbindResultSubject.onNext(CostBookState(ErrorState2(0, it.message.orEmpty()), null))
            }
            .doOnComplete(RefreshBindAccountsTask(this, 0))
            .subscribe({}, {})
        disposables.add(d)
    }

    /**
     * nextReader selects where success is reported: true for a bind (loadingSubject, plus the
     * NEXT_READER message), false for an unbind (unbindResultSubject). A failed reload becomes an
     * empty list, so it still reports success and clears bindAccounts.
     */
    fun refreshBindAccounts(nextReader: Boolean) {
        var d = repository.bindAccount().map { list ->
            list.accounts.filterIsInstance<AccountList>()
        }.onErrorReturn {
            emptyList()
        }.doOnSuccess { list ->
            bindAccounts = list
            accountsSubject.onNext(list)
            if (nextReader) {
                messageSubject.onNext("NEXT_READER")
                loadingSubject.onNext(CostBookState(SuccessState, list))
            } else {
                unbindResultSubject.onNext(CostBookState(SuccessState, list))
            }
        }.subscribe()
        disposables.add(d)
    }
}
