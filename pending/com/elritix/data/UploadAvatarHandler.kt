/*
 * Function object that copies the URL of an uploaded avatar into the local user table.
 */
package com.elritix.data

import com.elritix.data.network.model.UploadAvatarModel

class UploadAvatarHandler(
    private val repository: UserDataRepository
) : (UploadAvatarModel) -> Unit {
    override fun invoke(it: UploadAvatarModel) {
        // A null avatar or URL skips the write.
        it.avatar?.url?.also { avatar ->
            repository.dataSource.userDao.updateAvatar(avatar)
        }
    }
}
