/*
 * Passes the repository's login state straight to callers; the account-center code treats 0 as
 * logged out.
 */
package com.norleren.comic.presentation.component.accountcenter

import com.qingmei2.rhine.base.viewmodel.BaseViewModel
import com.zalratec.app.domain.repository.UserRepository

/**
 *  Desc: 用户信息和设置ViewModel
 */
class UserIdSysViewModel(mUserRepository: UserRepository) :
    BaseViewModel() {

    private val userRepository = mUserRepository

    fun getLoginState() = userRepository.getLoginState()

}
