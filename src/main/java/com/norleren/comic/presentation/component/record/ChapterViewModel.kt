/*
 * Fetches a book's chapter records from the record repository, starting at a given id, and pushes
 * the loaded list or an error message into the inherited recordSubject.
 */
package com.norleren.comic.presentation.component.record

import app.comic.core.data.model.Chapter
import app.comic.core.data.repository.RecordRepository
import app.comic.core.presentation.common.Resource
import com.uber.autodispose.autoDisposable

class ChapterViewModel(private val mRecordRepository: RecordRepository) : RecordViewModel<Chapter>() {
    companion object {
        const val DEFAULT_START_ID = 0
    }

    /**
     * Book whose chapters are requested; set it before refresh or loadRecords, since each request
     * reads it.
     */
    var bookId: Int = 0

    override fun refresh() {
        return loadRecords(DEFAULT_START_ID)
    }

    // 加载章节
    override fun loadRecords(startId: Int) {
        mRecordRepository.getChapters(bookId, startId)
            .doOnError { recordSubject.setValue(Resource(it.message ?: "\u8bf7\u6c42\u5931\u8d25")) }
            .autoDisposable(this)
            .subscribe({ recordSubject.setValue(Resource(it)) }, { })
    }
}
