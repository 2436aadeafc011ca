/*
 * Persists the user record that d_2.e1 builds from an auth response, through the user DAO.
 */
package com.elritix.data

import com.google.android.play.core.appupdate.d_2
import com.elritix.data.network.model.AuthModel

internal class AuthSaver(private val repository: UserDataRepository): (AuthModel) -> Unit {

    override fun invoke(authModel: AuthModel) {
        repository.dataSource.userDao.saveUser(d_2.e1(authModel, 0))
    }
}
