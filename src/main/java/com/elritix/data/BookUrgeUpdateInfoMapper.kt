/*
 * Copies the urge-update count and the user's urge status from the network response into a
 * BookUrgeUpdateInfo without changing either value.
 */
package com.elritix.data

import com.elritix.data.network.model.BookUrgeUpdateInfoModel
import pc.BookUrgeUpdateInfo

internal object BookUrgeUpdateInfoMapper : (BookUrgeUpdateInfoModel) -> BookUrgeUpdateInfo {
    override fun invoke(response: BookUrgeUpdateInfoModel) =
        BookUrgeUpdateInfo(response.number, response.userUrgeUpdateStatus)
}
