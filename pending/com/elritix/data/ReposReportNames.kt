package com.elritix.data

import app.model.ComplaintChapter
import app.model.ComplaintChapterData
import app.model.Message2
import com.elritix.common.network.model.MessageModel
import com.elritix.data.network.ApiService
import com.elritix.data.network.model.ComplaintChapterModel
import com.google.android.play.core.appupdate.c_2

// BookReportDataRepository names the report calls of the API by other names, and maps their
// replies with the mappers below.

/** The Rx function adapter the repositories wrap their mappers in. */
typealias RxFunctionAdapter = Function1Adapter

internal fun ApiService.reportBook(bookId: Int, chapterId: Int, type: String) = complaintChapterBook(bookId, chapterId, type)

internal fun ApiService.reportChapter(bookId: Int, chapterId: Int, errNo: Int) = complaintChapter(bookId, chapterId, errNo)

internal fun ApiService.reportComment(commentId: Int, type: Int) = complaintState(commentId, type)

internal fun ApiService.blockUser(blockUserId: String) = userBlock(blockUserId)

internal fun ComplaintChapterModel.toComplaintChapter() =
    ComplaintChapter(code, desc, ComplaintChapterData(data.number, data.shield, data.status))

/** A book report's reply as the app's message. */
internal object ReportBookMapper : (MessageModel) -> Message2 {
    override fun invoke(it: MessageModel): Message2 = c_2.I(it)
}

/** A comment report's reply. */
internal object ReportCommentMapper : (ComplaintChapterModel) -> ComplaintChapter {
    override fun invoke(it: ComplaintChapterModel): ComplaintChapter = it.toComplaintChapter()
}

/** A user block's reply as the app's message. */
internal object BlockUserMapper : (MessageModel) -> Message2 {
    override fun invoke(it: MessageModel): Message2 = c_2.I(it)
}

/**
 * A chapter report's reply; when the server shields the reported chapter (is_shield 1), the
 * chapter joins the book's shielded chapters in the cache.
 */
internal class ReportChapterMapper(
    private val repository: BookReportDataRepository,
    private val bookId: Int,
    private val chapterId: Int
) : (ComplaintChapterModel) -> ComplaintChapter {
    override fun invoke(it: ComplaintChapterModel): ComplaintChapter {
        if (it.data.shield == 1) {
            val cache = repository.coreStore.cacheStore
            val chapters = cache.getShieldChapters(bookId)
            if (chapterId !in chapters) cache.saveShieldChapters(bookId, chapters + chapterId)
        }
        return it.toComplaintChapter()
    }
}
