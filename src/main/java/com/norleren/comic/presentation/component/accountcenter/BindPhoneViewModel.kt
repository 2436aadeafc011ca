/*
 * Holds phone-binding state: the user repository, a subject for the phone number and a subject for
 * the outcome.
 */
package com.norleren.comic.presentation.component.accountcenter

import com.qingmei2.rhine.base.viewmodel.BaseViewModel
import com.zalratec.app.domain.repository.UserRepository
import com.zalratec.app.presentation.common.Resource
import com.zalratec.app.presentation.common.ResourceSubject

/**
 *  Desc: 绑定手机号Model
 */
class BindPhoneViewModel(mUserRepository: UserRepository) :
    BaseViewModel() {

    companion object {
        const val DEFAULT_STATE = 0
    }

    private val userRepository = mUserRepository

    private val phoneSubject = ResourceSubject<String>()
    /**
     * The outcome is itself a Resource nested inside a ResourceSubject.
     */
    private val resultSubject = ResourceSubject<Resource<Any>>()
}
