/*
 * Holds password-change state: the user repository and ResourceSubjects for the user, the password
 * text and the outcome.
 */
package com.norleren.comic.presentation.component.accountcenter

import com.qingmei2.rhine.base.viewmodel.BaseViewModel
import com.zalratec.app.domain.model.User
import com.zalratec.app.domain.repository.UserRepository
import com.zalratec.app.presentation.common.Resource
import com.zalratec.app.presentation.common.ResourceSubject

/**
 *  Desc: 修改密码ViewModel
 */
class ChangePwdViewModel(mUserRepository: UserRepository) :
    BaseViewModel() {

    companion object {
        const val DEFAULT_STATE = 0
    }

    private val userRepository = mUserRepository

    private val userSubject = ResourceSubject<User>()
    private val passwordSubject = ResourceSubject<String>()
    /**
     * Resource<Any?> lets the outcome carry a null payload, unlike the Resource<Any> used for
     * phone binding.
     */
    private val resultSubject = ResourceSubject<Resource<Any?>>()

}
