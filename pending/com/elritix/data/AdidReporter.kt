/*
 * Copies the adid from a bound device result onto the current local user and saves that user.
 */
package com.elritix.data

import com.elritix.data.network.model.BindDeviceModel

internal class AdidReporter(private val repository: UserDataRepository) :
    (BindDeviceModel) -> Unit {

    override fun invoke(deviceModel: BindDeviceModel) {
        if (deviceModel.isBound) {
            val localUser = repository.dataSource.userDao.database.store.currentUserHolder().value()
            localUser?.adid = deviceModel.adid
            // Both steps are skipped when no current user is held.
            localUser?.let { repository.dataSource.userDao.updateUser(it) }
        }
    }
}
