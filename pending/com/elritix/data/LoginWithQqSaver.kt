/*
 * Stores an AuthModel through the repository's userDao, inserting whatever the model's plus(0)
 * call returns.
 */
package com.elritix.data

import com.elritix.data.network.model.AuthModel

private class LoginWithQqSaver(private val repository: AuthDataRepository) :
    (AuthModel) -> Unit {
    override fun invoke(it: AuthModel) {
        repository.dataSources.userDao.insert(it.plus(0))
    }

}
