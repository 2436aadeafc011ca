/*
 * Maps each batch subscription record to a BatchSubscribeDetail, passing book id, chapter id, time
 * and chapter title by position. List order and size are kept.
 */
package com.elritix.data

import com.elritix.data.network.model.BatchSubscribeDetailModel
import model.BatchSubscribeDetail

internal object BatchSubscribeDetailListMapper : Function1<List<BatchSubscribeDetailModel>, List<BatchSubscribeDetail>> {
    override fun invoke(it: List<BatchSubscribeDetailModel>): List<BatchSubscribeDetail> {
        return it.map { BatchSubscribeDetail(it.bookId, it.chapterId, it.time, it.chapterTitle) }
    }
}
