package com.belvenix.app.ui.settings.account

import androidx.lifecycle.ViewModel
import com.elritix.common.transform.ObservableTransformers
import com.elritix.data.UserRepository
import com.elritix.data.network.request.SnsModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.c_2
import state.CostBookState
import state.LoadingState2

/**
 * Loads the bound accounts once when created. Bind and unbind results reach the UI through the
 * subjects below, and messageSubject carries either error text or the NEXT_READER signal.
 */
class AccountSettingViewModel(private val repository: UserRepository) :
    ViewModel() {

    private val disposables = CompositeDisposable()

    val loadingSubject: PublishSubject<CostBookState<Boolean>> = PublishSubject.create()
    val unbindLoadingSubject: PublishSubject<CostBookState<Boolean>> = PublishSubject.create()
    val unbindResultSubject: PublishSubject<CostBookState<Boolean>> = PublishSubject.create()
    val messageSubject: c_2<String> = c_2.create()
    var bindAccounts: List<BindAccount> = emptyList()

    init {
        var s = repository.bindAccount().doOnSuccess { bindAccounts = it }.subscribe()
        disposables.add(s)

        s = repository.rxUser().doOnNext { }.subscribe()
        disposables.add(s)
    }

    override fun onCleared() {
        // Disposing cancels any bind or unbind request still in flight, so its follow-up refresh
        // never runs.
        disposables.clear()
    }


    /**
     * Emits LOADING first. A failure sends the error text to messageSubject, or an empty string
     * when there is none. Success refreshes the list and then emits NEXT_READER (mode 2).
     */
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
        var d = repository.coreStore.apiClient.apiService
            .bindAccount(signInfo)
            .ignoreElement()
            .compose(ObservableTransformers.defaultSchedulersCompletable())
            .doOnError {
                messageSubject.onNext(it.message.orEmpty())
            }
            .doOnComplete(RefreshBindAccountsTask(this, 2))
            .subscribe()
        disposables.add(d)
    }

    /**
     * On success the list is refreshed without NEXT_READER (mode 0). A failure only sends the
     * error text.
     */
    fun unbindPlatform(platform: String) {
        unbindLoadingSubject.onNext(CostBookState(LoadingState2.LOADING, null))
        var d = repository.coreStore.apiClient.apiService
            .unbindAccount(SnsModel(platform))
            .ignoreElement()
            .compose(ObservableTransformers.defaultSchedulersCompletable())
            .doOnError {
                messageSubject.onNext(it.message.orEmpty())
            }
            .doOnComplete(RefreshBindAccountsTask(this, 0))
            .subscribe()
        disposables.add(d)
    }

    fun refreshBindAccounts(nextReader: Boolean) {
        var d = repository.bindAccount().map { list ->
            list
        }.onErrorReturn {
            // A failed refresh clears bindAccounts instead of keeping the old list. NEXT_READER is
            // still emitted when requested.
            emptyList()
        }.doOnSuccess { list ->
            bindAccounts = list
            if (nextReader) {
                messageSubject.onNext("NEXT_READER")
            }
        }.subscribe()
        disposables.add(d)
    }
}
