package com.belvenix.app.ui.login

import androidx.lifecycle.ViewModel

import com.belvenix.app.ui.exclusive.ExclusiveSpanSize

import group.deny.belvenix.injection.Injection

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import te.CostBookState
import te.SuccessState

import app.model.Message
import app.model.User
import group.deny.snsauth.AuthResult
import group.deny.snsauth.AuthSucceed
import group.deny.snsauth.AuthType

class SocialLoginViewModel : ViewModel() {
    /**
     * The auth repository is created only when the first login call needs it.
     */
    val repository by lazy { Injection.provideAuthRepository() }
    val disposables = CompositeDisposable()
    /**
     * A PublishSubject drops results that are emitted before any subscriber attaches.
     */
    val loginResults = PublishSubject.create<CostBookState>()
    /**
     * A BehaviorSubject replays the latest history list to screens that subscribe later.
     */
    val historyUsers = BehaviorSubject.create<List<User>>()
    val loginError = PublishSubject.create<Message>()
    val emailLoginResult = BehaviorSubject.create<Boolean>()

    init {
        disposables.add(
            Injection.provideUserRepository().listUserHistory()
                .doOnNext { historyUsers.onNext(it as List<User>) }
                .subscribe()
        )
    }

    override fun onCleared() {
        // Disposing stops both the history stream and any login still in flight.
        disposables.dispose()
    }

    fun doFacebookLogin(token: String) {
        // Because failures become a state value, loginResults gets both outcomes and the chain
        // never reaches an error.
        disposables.add(
            repository.loginWithFacebook(token)
                .map { CostBookState(SuccessState, it to "facebook") }
                // Turns a failed login into a state value
                .onErrorReturn { ExclusiveSpanSize(29).apply(it) as CostBookState }
                .doOnSuccess { loginResults.onNext(it) }
                .subscribe()
        )
    }

    // The streams under the names the sign-in screen reads them by.
    val mResult: PublishSubject<CostBookState> get() = loginResults

    /** The same as [loginResults] (the name the reader's sign-in prompt observes). */
    val loginResult: PublishSubject<CostBookState> get() = loginResults

    /**
     * Signs in with a finished social sign-in: a successful one is sent on with its token to the
     * login of its platform; cancelled, failed and other platforms' results start nothing.
     */
    fun login(result: AuthResult) {
        if (result !is AuthSucceed) return
        when (result.authType) {
            AuthType.AUTH_TYPE_GOOGLE -> doGoogleLogin(result.token)
            AuthType.AUTH_TYPE_FACEBOOK -> doFacebookLogin(result.token)
            AuthType.AUTH_TYPE_LINE -> doLineLogin(result.token)
            else -> {}
        }
    }
    val mHistoryUsers: BehaviorSubject<List<User>> get() = historyUsers

    // Google, LINE (registering a new account, auto 1) and WeChat sign-in go the same way as
    // Facebook's: the account's session or the
    // failure, as a state on loginResults.
    fun doGoogleLogin(token: String) {
        disposables.add(
            repository.loginWithGoogle(token)
                .map { CostBookState(SuccessState, it to "google") }
                .onErrorReturn { ExclusiveSpanSize(29).apply(it) as CostBookState }
                .doOnSuccess { loginResults.onNext(it) }
                .subscribe()
        )
    }

    fun doLineLogin(token: String) {
        disposables.add(
            repository.loginWithLine(1, 0, token)
                .map { CostBookState(SuccessState, it to "line") }
                .onErrorReturn { ExclusiveSpanSize(29).apply(it) as CostBookState }
                .doOnSuccess { loginResults.onNext(it) }
                .subscribe()
        )
    }

    fun doWeChatLogin(code: String) {
        disposables.add(
            repository.loginWithWechat(code)
                .map { CostBookState(SuccessState, it to "wechat") }
                .onErrorReturn { ExclusiveSpanSize(29).apply(it) as CostBookState }
                .doOnSuccess { loginResults.onNext(it) }
                .subscribe()
        )
    }
}
