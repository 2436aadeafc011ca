/*
 * Holds a paginated proofread response and, when invoked, maps its items into ProofreadInfo
 * objects in order. ProofreadListMapper passes it to y0_2.J along with the same page model, and
 * each call maps the items again.
 */
package com.elritix.data

import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.ProofreadInfoModel
import pc.ProofreadInfo

class ProofreadInfoListSupplier(private val model: PaginationModel<ProofreadInfoModel>) :
    () -> List<ProofreadInfo> {
    override fun invoke(): List<ProofreadInfo> {
        return model.items.map {
            ProofreadInfo(
                it.id,
                it.bookId,
                it.chapterId,
                it.chapterTitle,
                it.originalText,
                it.correctedText,
                it.status,
                it.reply,
                it.createdTime
            )
        }
    }
}
