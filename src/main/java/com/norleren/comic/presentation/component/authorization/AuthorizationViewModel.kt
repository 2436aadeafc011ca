/*
 * Exposes three ResourceSubject holders for an authorization screen: an auth code string, a login
 * result wrapped in Resource of Boolean and a user result wrapped in Resource of User. The class
 * wires no streams between them, and both repositories stay reachable as public constructor
 * properties.
 */
package com.norleren.comic.presentation.component.authorization

import com.qingmei2.rhine.base.viewmodel.BaseViewModel
import app.comic.core.domain.model.User
import app.comic.core.domain.repository.AuthRepository
import app.comic.core.domain.repository.UserRepository
import app.comic.core.presentation.common.Resource
import app.comic.core.presentation.common.ResourceSubject
import io.reactivex.subjects.BehaviorSubject

class AuthorizationViewModel(
        val authRepository: AuthRepository,
        val userRepository: UserRepository
) : BaseViewModel() {

    val authCode = ResourceSubject<String>()

    val loginResult = ResourceSubject<Resource<Boolean>>()

    val userResult = ResourceSubject<Resource<User>>()

    init {
        // the subject is created but never kept
        BehaviorSubject.create<Any>()
    }

    companion object {
        const val ZERO = 0
    }
}
