/*
 * Builds the Epoxy model list for a comment dialog: a header, then one row per comment, styled by
 * whether its author is the current user, then at most one load-more footer. setComments replaces
 * the held list and addMoreComments appends to it. Both clear the footer flags before passing that
 * list to setData, which triggers buildModels.
 */
package com.belvenix.app.ui.comment.dialog

import com.airbnb.epoxy.TypedEpoxyController
import com.belvenix.app.ui.comment.dialog.epoxy_models.CommentHeaderItemModel
import com.belvenix.app.ui.comment.dialog.epoxy_models.CommentOtherItemModel
import com.belvenix.app.ui.comment.dialog.epoxy_models.CommentSelfItemModel
import com.belvenix.app.ui.home.epoxy_models.LoadMoreEndedItemModel
import com.belvenix.app.ui.home.epoxy_models.LoadMoreFailedItemModel
import com.belvenix.app.ui.home.epoxy_models.LoadMoreViewItemModel
import com.belvenix.app.ui.home.model_helpers.EpoxyOnItemClickListener
import app.domain.comment.Comment
import group.deny.belvenix.injection.Injection

class CommentListController : TypedEpoxyController<List<Comment>>() {
    /**
     * Owned copy of every comment shown; setData is always given this same list, never the
     * caller's.
     */
    private val comments = mutableListOf<Comment>()
    private var showLoadMore = false
    private var showLoadMoreEnded = false
    private var showLoadMoreFailed = false

    private var epoxyOnItemClickListener: EpoxyOnItemClickListener? = null

    fun setComments(list: List<Comment>) {
        comments.clear()
        comments.addAll(list)
        resetLoadMoreState()
        setData(comments)
    }

    /**
     * Appends without checking for duplicates, so a comment already present would yield two models
     * with the same string id.
     */
    fun addMoreComments(books: List<Comment>) {
        comments.addAll(books)
        resetLoadMoreState()
        setData(comments)
    }

    fun resetLoadMoreState() {
        showLoadMore = false
        showLoadMoreEnded = false
        showLoadMoreFailed = false
    }

    fun showLoadMore() {
    }

    fun showLoadMoreEnded() {
    }

    fun showLoadMoreFailed() {
    }

    fun setEpoxyOnItemClickListener(listener: EpoxyOnItemClickListener) {
        epoxyOnItemClickListener = listener
    }

    /**
     * Rows are built only when data is non-null; the footer check runs either way.
     */
    override fun buildModels(data: List<Comment>?) {
        data?.let {
            add(
                CommentHeaderItemModel().apply {
                    withCommentHeadId()
                    listener(epoxyOnItemClickListener)
                }
            )
            data.forEachIndexed { index, comment ->
                val realPos = index
                // A comment whose userId equals Injection.currentUserId() gets the self layout,
                // and every other comment gets the other-user layout. Ids are built from
                // commentId, so a comment keeps its id across rebuilds.
                add(if (comment.userId == Injection.currentUserId()) {
                    CommentSelfItemModel().apply {
                        withStringId("commentSelfItem_${comment.commentId}")
                        comment(comment)
                        this.realPos(realPos)
                        listener(epoxyOnItemClickListener); }
                } else {
                    CommentOtherItemModel().apply {
                        withStringId("commentOtherItem_${comment.commentId}")
                        comment(comment)
                        this.realPos(realPos)
                        listener(this@CommentListController.epoxyOnItemClickListener)
                    }
                })
            }
        }

        when {
            // Only the first true flag adds a footer: ended beats failed, and failed beats the
            // plain load-more view.
            showLoadMoreEnded ->
                add(
                    LoadMoreEndedItemModel(0).apply {
                        withId("loadMoreEndedItem")
                    }
                )
            showLoadMoreFailed ->
                add(
                    LoadMoreFailedItemModel(0).apply {
                        id("loadMoreFailedItem")
                    }
                )
            showLoadMore ->
                add(
                    LoadMoreViewItemModel(0).apply {
                        id("loadMoreViewItem")
                    }
                )
        }
    }

    companion object {
        private const val TAG = "CommentListController"

        const val ITEM_CLICK_VOTE = 1
        const val ITEM_CLICK_REPORT = 2
        const val ITEM_CLICK_DELETE = 3
        const val ITEM_CLICK_HEAD = 4
    }
}
