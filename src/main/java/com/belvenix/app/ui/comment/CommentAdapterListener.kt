/*
 * Handles child clicks in the comment list and load-more requests. A click on the like count
 * checks connectivity, then runs AddLikeAction only for a logged-in user. A click on the more icon
 * builds a popup offering delete or block, chosen by whether the current user wrote the comment,
 * plus report. The popup is shown through a HighlightListener saved on the fragment, so the item
 * listeners can dismiss it. Load-more either loads the next page or emits an error when the page
 * index is negative.
 */
package com.belvenix.app.ui.comment

import android.content.Context
import android.net.ConnectivityManager
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.belvenix.app.runIfLoggedIn
import dmw.mangacat.app.R
import app.domain.comment.Comment
import group.deny.app.util.ToastUtils
import group.deny.belvenix.injection.Injection
import group.deny.highlight.HighlightListener
import state.CostBookState
import state.ErrorState

/**
 * 点赞 + 三个小点
 */
class CommentAdapterListener(
    val fragment: CommentFragment,
) : BaseQuickAdapter.OnItemChildClickListener,
    BaseQuickAdapter.RequestLoadMoreListener {
    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View?,
        position: Int,
    ) {
        fragment.run {
            // The cast assumes every adapter item is a Comment; the position comes from the
            // adapter callback.
            val data = adapter.data[position] as Comment
    
            when (view?.id) {
                R.id.comment_item_like_num -> {
                    // 无网络提示
                    val connectivityManager =
                        requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val activeNetworkInfo = connectivityManager.activeNetworkInfo
                    // No active network, or one that is not connected, shows a toast and sends no
                    // like.
                    if (activeNetworkInfo == null || !activeNetworkInfo.isConnected) {
                        ToastUtils.showToast(context, getString(R.string.no_network))
                    } else {
                        runIfLoggedIn(
                            666,
                            null,
                            AddLikeAction(
                                fragment = this,
                                position = position,
                                data = data,
                            ),
                        )
                    }
                }
                R.id.comment_more -> {
                    val contentView =
                        LayoutInflater.from(requireContext())
                            .inflate(R.layout.book_comment_popup_more, null)
    
                    // Both views must exist in the popup layout; a missing id throws here.
                    val tvDelete = contentView.findViewById<TextView>(R.id.tooltips_delete)!!
                    val tvReport = contentView.findViewById<TextView>(R.id.tooltips_report)!!
    
                    val userId = Injection.currentUserId()
                    // The text and icon both depend on authorship, matching the branch
                    // CommentActionClickListener takes on click.
                    tvDelete.text = getString(
                        if (data.userId == userId) {
                            R.string.delete
                        } else {
                            R.string.block
                        },
                    )
                    tvDelete.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        if (data.userId == Injection.currentUserId()) {
                            R.drawable.ic_comment_delete
                        } else {
                            R.drawable.ic_comment_block
                        },
                        0,
                        0,
                        0,
                    )
                    // 举报评论
                    tvReport.text = getString(R.string.report_upper)
    
                    val commentId = data.commentId
                    tvDelete.setOnClickListener(CommentActionClickListener(data.userId, fragment, position, commentId))
                    tvReport.setOnClickListener(ReportClickListener(fragment, commentId))
    
                    val highlight = HighlightListener(fragment).apply {
                        // view!! holds because this branch only runs when view?.id matched, so
                        // view is non-null.
                        setOnDismiss(MoreTipsDismissHandler(view!!, contentView))
                    }
                    highlight
                        .session
                        .apply {
                        config.apply {
                            enableHighlight = false
                            interceptBackPressed = true
                        }
                    }
                    // Stored before showing so the delete, block and report listeners can dismiss
                    // this popup later.
                    fragment.highlightHelper = highlight
                    highlight.session.show()
                }
                else -> {}
            }
        }
    }
    
    override fun onLoadMoreRequested() {
        // 加载更多
        fragment.viewModel.run {
            // A negative pageIndex means no further page, so an error state is emitted instead of
            // loading; CommentPageConsumer sets pageIndex from each page's next value.
            if (pageIndex < 0) {
                commentResults.onNext(CostBookState(ErrorState, null))
            } else {
                loadComments()
            }
        }
    }
}
