/*
 * Holds nickname-editing state. On construction it subscribes to the repository's login-user
 * stream and stores each emitted user in userSubject. That subscription is scoped to this
 * ViewModel by AutoDispose and is also added to a local CompositeDisposable.
 */
package com.norleren.comic.presentation.component.accountcenter

import com.qingmei2.rhine.base.viewmodel.BaseViewModel
import com.zalratec.app.domain.model.User
import com.zalratec.app.domain.repository.UserRepository
import com.zalratec.app.presentation.common.Resource
import com.zalratec.app.presentation.common.ResourceSubject
import com.uber.autodispose.AutoDispose
import io.reactivex.disposables.CompositeDisposable

/**
 *  Desc: 绑定昵称ViewModel
 */
class NickNameViewModel(mUserRepository: UserRepository) :
    BaseViewModel() {

    companion object {
        const val DEFAULT_STATE = 0
    }

    private val userRepository = mUserRepository

    private val disposables = CompositeDisposable()

    private val resultSubject = ResourceSubject<Resource<User>>()
    private val userSubject = ResourceSubject<User>()

    init {
        // 获取用户对象
        val u = userRepository.getLoginUser()
            .doOnError { print(it.localizedMessage) }

        // doOnError prints the error and the empty handler then swallows it, so no error reaches
        // RxJava's global handler.
        u.`as`(AutoDispose.autoDisposable(this))
            .subscribe({ userSubject.value = it }, { })
            .let { disposables.add(it) }
    }

}
