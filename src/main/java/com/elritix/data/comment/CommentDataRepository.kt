package com.elritix.data.comment

import com.elritix.common.network.ApiClient
import com.elritix.common.transform.SingleErrorTransform
import com.elritix.data.comment.network.model.CommentPostModel
import io.reactivex.schedulers.Schedulers
import app.keys.EcKeyResolver
import vc.CommentService
import pc.PaginationResult
import storage.CommentStore

/**
 * Each call looks up the ApiClient through store again; the casts throw ClassCastException if
 * store holds other types.
 */
class CommentDataRepository(
        private val store: CommentStore
) {

    /**
     * Errors pass through SingleErrorTransform before the payload is unwrapped and mapped to
     * domain objects; subscription runs on the IO scheduler.
     */
    fun getComments(bookId: Int) =
            (store.networkHolder.api as ApiClient)
                    .create(CommentService::class.java)
                    .getComments(bookId, 1, 2, 0, 5, 1, 1)
                    .compose(SingleErrorTransform())
                    .map { it.data }
                    .map { comments -> comments.map { it.toDomain() } }
                    .subscribeOn(Schedulers.io())

    /** The first page of the book's comments (comment.list, type 2): [limit] of them of [listType]. */
    fun getComments(bookId: Int, limit: Int, listType: Int, withReply: Int) =
            (store.networkHolder.api as ApiClient)
                    .create(CommentService::class.java)
                    .getComments(bookId, 1, 2, 0, limit, listType, withReply)
                    .compose(SingleErrorTransform())
                    .map { page -> PaginationResult(page.data.map { it.toDomain() }) }
                    .subscribeOn(Schedulers.io())

    /**
     * This chain sets no subscribeOn, so the caller must pick the scheduler.
     */
    fun sendComments(bookId: Int, bookType: Int?, commentType: Int, content: String, groupBy: Int?, paragraph: Int?,
                     commentId: Int?, replyId: Int?) =
            (store.networkHolder.api as ApiClient)
                    .create(CommentService::class.java)
                    .postComment(CommentPostModel(bookId, content, commentType, groupBy, paragraph, commentId, replyId))
                    .compose(SingleErrorTransform())
                    .map { it.toDomain() }

    // Page size 15; the remaining constants are fixed query values of this listing.
    fun getNewComments(bookId: Int, bookType: Int?, order: Int, paragraph: Int?, commentId: Int?, pageIndex: Int) =
            (store.networkHolder.api as ApiClient)
                    .create(CommentService::class.java)
                    .getNewComments(bookId, bookType, 2, order, 15, paragraph, commentId, 1, pageIndex, 0)
                    .compose(SingleErrorTransform())
                    .map { it.toDomain() }

    /**
     * A page of the book's comments of [type], ordered by [sort], for a [paragraph] when given
     * (comment.new_list; that listing has no chapter filter, so [chapterId] is not sent).
     */
    fun getComments(bookId: Int, page: Int, type: Int, chapterId: Int?, paragraph: Int?, sort: Int) =
            (store.networkHolder.api as ApiClient)
                    .create(CommentService::class.java)
                    .getNewComments(bookId, null, type, sort, 15, paragraph, null, 1, page, 0)
                    .compose(SingleErrorTransform())
                    .map { it.toDomain() }
                    .subscribeOn(Schedulers.io())

    /** A page of the reader's comment list of [range] (1 book, 2 chapter, 5 paragraph) in the order [sort] (comment.new_list; no chapter filter there). */
    fun getComments(bookId: Int, chapterId: Int, page: Int, sort: Int, range: Int, withReply: Int) =
            (store.networkHolder.api as ApiClient)
                    .create(CommentService::class.java)
                    .getNewComments(bookId, null, range, sort, 15, null, null, withReply, page, 0)
                    .compose(SingleErrorTransform())
                    .map { it.toDomain() }
                    .subscribeOn(Schedulers.io())

    /** A page of the book's comments of [type] (comment.new_list) in the order [sort], for a [paragraph] or under a [parentId] when given. */
    fun fetchComment(bookId: Int, type: Int, page: Int, paragraph: Int?, parentId: Int?, sort: Int) =
            (store.networkHolder.api as ApiClient)
                    .create(CommentService::class.java)
                    .getNewComments(bookId, null, type, sort, 15, paragraph, parentId, 1, page, 0)
                    .compose(SingleErrorTransform())
                    .map { app.model.Pagination(it.data.map { c -> c.toDomain() }, it.total, it.next, it.nextToken, it.allTotal, null) }
                    .subscribeOn(Schedulers.io())

    /** A vote on the comment [id]: its like ("give"), as the reader's comment list names it. */
    fun voteComment(id: Int) = submitCommentLike(id, true)

    /**
     * true sends "give" to add the like; false sends "cancel" to withdraw it.
     */
    fun submitCommentLike(id: Int, give: Boolean) =
            (store.networkHolder.api as ApiClient)
                    .create(CommentService::class.java)
                    .likeComment(id, if (give) "give" else "cancel")
                    .subscribeOn(Schedulers.io())
                    .compose(SingleErrorTransform())
                    .map { it.toDomain() }

    fun deleteComment(id: Int) =
            (store.networkHolder.api as ApiClient)
                    .create(CommentService::class.java)
                    .deleteComment(id)
                    .subscribeOn(Schedulers.io())
                    .compose(SingleErrorTransform())
                    .map { it.toDomain() }

}
