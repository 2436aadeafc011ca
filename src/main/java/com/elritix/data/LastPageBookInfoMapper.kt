/*
 * Copies the user id, follow status, book id and original-book flag from the network model into
 * LastPageBookInfo.
 */
package com.elritix.data

import com.elritix.data.network.model.LastPageBookInfoModel
import pc.LastPageBookInfo

object LastPageBookInfoMapper :
    (LastPageBookInfoModel) -> LastPageBookInfo {
    override fun invoke(it: LastPageBookInfoModel) =
        LastPageBookInfo(it.userId, it.followStatus, it.bookId, it.isOriginalBook)
}
