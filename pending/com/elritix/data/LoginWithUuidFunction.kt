/*
 * Runs the repository's migration sync for a login result, passing needMigration, the token and
 * the user id. When the sync completes, it emits the same AuthModel it was given.
 */
package com.elritix.data

import com.elritix.data.network.model.AuthModel
import io.reactivex.SingleSource

private class LoginWithUuidFunction(
    private val repository: AuthDataRepository,
    private val needMigration: Int
) :
    (AuthModel) -> SingleSource<out AuthModel> {
    override fun invoke(it: AuthModel): SingleSource<out AuthModel> {
        val token = it.token
        val userId = it.user.userId
        return AuthDataRepository.syncMigrationData(repository, needMigration, token, userId)
            .toSingle { it }
    }
}
