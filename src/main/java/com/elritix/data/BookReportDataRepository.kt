/*
 * Sends report and block requests for books, chapters, comments and users through the API service
 * held by coreStore, and returns each request as a Single<*>. Every method builds the same chain:
 * it takes the service's Single, wraps a mapper in RxFunctionAdapter, passes both to e_2 with 2,
 * and hands the result to l_2.networkRequest. Only reportChapter builds its mapper per call; the
 * other mappers are used as they are.
 */
package com.elritix.data

import com.google.common.base.l_2
import com.elritix.common.network.model.MessageModel
import com.elritix.common.transform.Transformers
import com.elritix.data.network.model.ComplaintChapterModel
import io.reactivex.internal.operators.single.e_2
import io.reactivex.Single
import com.elritix.data.ReportChapterMapper

class BookReportDataRepository(
    val coreStore: CoreStore
) {

    fun reportBook(bookId: Int, type: String): Single<*> {
        val apiClient = coreStore.apiClient
        // The second argument is always the constant 0, so only bookId and type come from the
        // caller.
        val response: Single<MessageModel> = apiClient.service.reportBook(bookId, 0, type)
        val mapper = RxFunctionAdapter(12, ReportBookMapper)
        val mapped = e_2(response, mapper, 2)
        val transformer = Transformers.lazyTransformer
        // The result is cast to Single<*>, so callers get an untyped stream and must know
        // the mapper's output type.
        return l_2.networkRequest(mapped) as Single<*>
    }

    fun reportChapter(bookId: Int, chapterId: Int, errNo: Int): Single<*> {
        val response: Single<ComplaintChapterModel> =
            coreStore.apiClient.service.reportChapter(bookId, chapterId, errNo)
        // Unlike the other methods' mappers, ReportChapterMapper is given this repository together
        // with bookId and chapterId.
        val mapper = RxFunctionAdapter(13, ReportChapterMapper(this, bookId, chapterId))
        val mapped = e_2(response, mapper, 2)
        val transformer = Transformers.lazyTransformer
        return l_2.networkRequest(mapped) as Single<*>
    }

    fun reportComment(bookId: Int, commentId: Int): Single<*> {
        // The comment report comes back typed as ComplaintChapterModel, the same model that
        // reportChapter receives.
        val response: Single<ComplaintChapterModel> =
            coreStore.apiClient.service.reportComment(bookId, commentId)
        val mapper = RxFunctionAdapter(14, ReportCommentMapper)
        val mapped = e_2(response, mapper, 2)
        val transformer = Transformers.lazyTransformer
        return l_2.networkRequest(mapped) as Single<*>
    }

    fun blockUser(blockUserId: String): Single<*> {
        val apiClient = coreStore.apiClient
        val response: Single<MessageModel> = apiClient.service.blockUser(blockUserId)
        val mapper = RxFunctionAdapter(15, BlockUserMapper)
        val mapped = e_2(response, mapper, 2)
        val transformer = Transformers.lazyTransformer
        return l_2.networkRequest(mapped) as Single<*>
    }
}
