/*
 * Maps each report book model to a ReportBookInfo with its id, name, author and status, keeping
 * the list order.
 */
package com.elritix.data

import com.elritix.data.network.model.TortBookInfoModel
import pc.ReportBookInfo

object ReportInfoMapper :
    (List<TortBookInfoModel>) -> List<ReportBookInfo> {
    override fun invoke(it: List<TortBookInfoModel>): List<ReportBookInfo> =
        it.map { item -> ReportBookInfo(item.id, item.name, item.author, item.status) }
}
