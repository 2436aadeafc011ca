/*
 * Turns third-party login codes and tokens into one user result. Each of four input Subjects is
 * observed, blank values are dropped, and the rest go to the matching AuthRepository login call.
 * Every success or failure is wrapped in Resource and pushed to mUser, so a single observer sees
 * outcomes from all providers. All four subscriptions are bound to this view model's lifecycle
 * through autoDisposable(this).
 */
package com.norleren.comic.presentation.component.authorization

import com.qingmei2.rhine.base.viewmodel.BaseViewModel
import com.uber.autodispose.autoDisposable
import app.comic.core.domain.model.User
import app.comic.core.domain.repository.AuthRepository
import app.comic.core.presentation.common.Resource
import app.comic.core.presentation.common.Subject
import com.norleren.comic.presentation.common.resolve

class SocialSignViewModel(
        private val authRepository: AuthRepository
) : BaseViewModel() {

    /**
     * Shared output of all four pipelines, so its latest value comes from whichever login finished
     * last.
     */
    val mUser = Subject<Resource<User>>()

    val mAuthCode = Subject<String>()

    val mGoogleToken = Subject<String>()

    val mFacebookToken = Subject<String>()

    val mLineToken = Subject<String>()

    init {
        // onErrorReturn sits inside flatMapSingle, so a failed login becomes a Resource carrying
        // resolve().desc instead of ending the outer stream, and later codes are still handled;
        // flatMapSingle can run overlapping logins, so results may reach mUser in completion
        // order.
        mAuthCode
                .observer()
                .filter { it.isNotBlank() }
                .flatMapSingle { authRepository.loginWechat(it)
                            .map { Resource(it) }
                            .onErrorReturn { Resource(it.resolve().desc) }
                }.doOnNext { mUser.setValue(it) }
                .autoDisposable(this)
                .subscribe()

        mGoogleToken
                .observer()
                .filter { it.isNotBlank() }
                .flatMapSingle {
                    // Same shape as the code pipeline above, using the Google token.
                    authRepository.loginGoogle(it)
                            .map { Resource(it) }
                            .onErrorReturn { Resource(it.resolve().desc) }
                }.doOnNext { mUser.setValue(it) }
                .autoDisposable(this)
                .subscribe()

        mFacebookToken
                .observer()
                .filter { it.isNotBlank() }
                .flatMapSingle {
                    // Same shape again, with the Facebook token.
                    authRepository.loginFacebook(it)
                            .map { Resource(it) }
                            .onErrorReturn { Resource(it.resolve().desc) }
                }.doOnNext { mUser.setValue(it) }
                .autoDisposable(this)
                .subscribe()

        mLineToken
                .observer()
                .filter { it.isNotBlank() }
                .flatMapSingle {
                    // Same shape again, with the Line token.
                    authRepository.loginLine(it)
                            .map { Resource(it) }
                            .onErrorReturn { Resource(it.resolve().desc) }
                }.doOnNext { mUser.setValue(it) }
                .autoDisposable(this)
                .subscribe()
    }

    companion object {
        const val ZERO = 0
    }
}
