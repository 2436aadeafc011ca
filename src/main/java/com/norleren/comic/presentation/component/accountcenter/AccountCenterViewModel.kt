/*
 * Keeps account-center state in three subjects: the logged-in user, the balance details and the
 * VIP info. Construction subscribes to the repository's login-user stream and, when logged in,
 * loads the detail once. refreshUser refreshes the balance, reloads the detail when that succeeds,
 * and then requests VIP info. AutoDispose ties every subscription to this ViewModel's lifecycle.
 */
package com.norleren.comic.presentation.component.accountcenter

import com.qingmei2.rhine.base.viewmodel.BaseViewModel
import com.zalratec.app.domain.model.BalanceInfo
import com.zalratec.app.domain.model.User
import com.zalratec.app.domain.model.VipInfo
import com.zalratec.app.domain.repository.UserRepository
import com.zalratec.app.presentation.common.ResourceSubject
import com.uber.autodispose.AutoDispose
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject

/**
 *  Desc: 用户中心ViewModel
 */
class AccountCenterViewModel(mUserRepository: UserRepository) : BaseViewModel() {

    companion object {
        const val DEFAULT_STATE = 0
    }

    private val userRepository = mUserRepository

    private val loginUserSubject = ResourceSubject<User>() // 用户信息
    val loginUserValue get() = loginUserSubject.value
    /**
     * Any login state other than 0 counts as logged in.
     */
    val isLogin get() = userRepository.getLoginState() != DEFAULT_STATE
    fun getLoginUserObservable(): Observable<User> = loginUserSubject.observable

    private val balanceSubject = ResourceSubject<BalanceInfo>()
    private val vipInfoSubject = BehaviorSubject.create<VipInfo>()

    init {
        subscribeLoginUser()
        loadUserDetail()
    }

    private fun subscribeLoginUser() {
        userRepository.getLoginUser()
            .doOnError { print(it.localizedMessage) }
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({ loginUserSubject.value = it }, Throwable::printStackTrace)
    }

    private fun loadUserDetail() {
        // Does nothing when logged out or when getUser returns null. Each call adds a new
        // subscription and leaves earlier ones running.
        if (isLogin) {
            userRepository.getUser()?.let { user ->
                userRepository.getUserDetail(user.id)
                    .`as`(AutoDispose.autoDisposable(this))
                    .subscribe({ balanceSubject.value = it }, Throwable::printStackTrace)
            }
        }
    }

    fun refreshUser() {
        if (isLogin) {
            userRepository.refreshBalance()
                .doOnSuccess {
                    loadUserDetail() // 更新界面
                }
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe({ }, Throwable::printStackTrace)
        }
        // Runs whether or not the user is logged in, unlike the balance refresh above.
        requestUser2()
    }

    private var userDisposable: Disposable? = null
    fun requestUser2() {
        // Disposing the previous request first means only the newest getUserInfo result reaches
        // vipInfoSubject.
        userDisposable?.dispose()
        userDisposable = userRepository.getUserInfo()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({ vipInfoSubject.onNext(it) }, Throwable::printStackTrace)
    }

}
