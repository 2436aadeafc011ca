/*
 * Copies a free-reading response's book id, expiry time and description into a BookFreeInfo
 * unchanged.
 */
package com.elritix.data

import com.elritix.data.network.model.BookFreeInfoModel
import pc.BookFreeInfo

internal object BookFreeInfoMapper : (BookFreeInfoModel) -> BookFreeInfo {
    override fun invoke(response: BookFreeInfoModel) =
        BookFreeInfo(response.bookId, response.expireTime, response.desc)
}
