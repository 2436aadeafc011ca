/*
 * Copies a ShareContentModel into ShareContentInfo with the fields reordered: a becomes iconUrl, b
 * summary, c content and d copyUrl.
 */
package com.elritix.data

import com.elritix.data.network.model.ShareContentModel
import domain.ShareContentInfo

internal object ShareContentMapper : (ShareContentModel) -> ShareContentInfo {

    override fun invoke(model: ShareContentModel): ShareContentInfo {
        return ShareContentInfo(
            content = model.c,
            copyUrl = model.d,
            iconUrl = model.a,
            summary = model.b
        )
    }
}
