/*
 * Holds the user and act repositories for the splash screen and starts a login as soon as it is
 * constructed; login errors are only printed.
 */
package com.norleren.comic.app.component.splash.viewmodel

import com.qingmei2.rhine.base.viewmodel.BaseViewModel

import com.norleren.comic.data.repository.ActRepository
import com.norleren.comic.data.repository.UserRepository
import d.k.a.c.e.m.o.b

class SplashViewModel(
    val mUserRepository: UserRepository,
    val actRepository: ActRepository
) : BaseViewModel(){

    companion object {
        const val DEFAULT_CODE = 0
    }

    init {
        mUserRepository.login()
            .e(b.n(this))
            .b({}, Throwable::printStackTrace)
    }
}
