/*
 * Routes clicks from list items on the book detail screen to actions on the owning
 * BookDetailFragment. The integer type picks the action, and the data payload's expected shape
 * depends on that type. Actions that need a signed-in user hand an action object to
 * fragment.requestLogin with request code 665. Other cases start activities, show dialogs, open
 * deep links or reload the view model. Many cases log one event name to both SensorsAnalytics
 * loggers, and a range-change notification re-queries the score view model for the current book
 * id.
 */
package com.belvenix.app.ui.bookdetail

import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import androidx.core.os.bundleOf
import bookset.BookSetEndRecommendList
import bookset.BookSetOtherBook
import com.google.android.gms.measurement.internal.w_2
import com.google.android.gms.measurement.internal.y_2
import com.belvenix.app.requestLogin
import com.belvenix.app.ui.bookdetail.index.BookIndexActivity
import com.belvenix.app.ui.bookdetail.topfans.TopFansActivity
import com.belvenix.app.ui.comment.CommentActivity
import com.belvenix.app.ui.home.ItemSensorData
import com.belvenix.app.ui.home.model_helpers.EpoxyOnItemClickListener
import com.belvenix.app.ui.home.tag.TagBookListActivity
import comment.Comment
import dmw.mangacat.app.R
import group.deny.app.analytics.SensorsAnalytics
import group.deny.app.util.ToastUtils
import app.model.BookDetailTopBook
import app.model.BookDetailViewPagerInfo
import app.navigation.DeepLinkHandler

class BookDetailItemClickListener(
    private val fragment: BookDetailFragment
) : EpoxyOnItemClickListener, BookDetailClickCallback {
    /**
     * Type values with no branch, such as 12 or 26, do nothing. Cases 28, 2, 23 and 1 cast payload
     * elements with as, so they depend on the caller sending the matching types.
     */
    override fun onClick(type: Int, data: Any?, attr: String?, sensorData: ItemSensorData?) {
        when (type) {
            // Switch the page to another book id
            28 -> {
                if (data != null) {
                    val newBookId = data as Int
                    // A zero id, or the id already shown, is ignored, so a click on the current
                    // book does not reload it. bookId is held as a String, so "42" is compared as
                    // 42.
                    if (newBookId != 0 && newBookId != fragment.bookId.toInt()) {
                        fragment.viewModel.loadBook(newBookId.toString())
                        fragment.bookId = newBookId.toString()
                    }
                }
            }
            2 -> {
                if (data is Pair<*, *>) {
                    val position = data.first as Int
                    val comment = data.second as Comment
                    val context = fragment.requireContext()
                    // Connectivity is checked before asking for login. Without a connected network
                    // only the no_network toast is shown.
                    val connectivityManager =
                        context.getSystemService("connectivity") as ConnectivityManager
                    val activeNetworkInfo = connectivityManager.activeNetworkInfo
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                        fragment.requestLogin(
                            665,
                            null,
                            AddLikeAction(fragment, position, comment)
                        )
                    } else {
                        ToastUtils.showToast(fragment.context, fragment.getString(R.string.no_network))
                    }

                    // These like events are logged whether or not the network check passed.
                    SensorsAnalytics.mFbLogger
                        .logEvent(bundleOf("position" to "detail"), "comment_like")
                    SensorsAnalytics.mAnalytics
                        .analytics
                        .logEvent(bundleOf("position" to "detail"), "comment_like")
                }
            }
            3 -> {
                // Opening the comment dialog is gated by requestLogin, with
                // CommentDialogOpenAction as the action it receives.
                fragment.requestLogin(
                    665,
                    null,
                    CommentDialogOpenAction(fragment)
                )
            }
            4 -> {
                // The payload is (url, flag). A String first element opens as a deep link. A
                // Boolean second element picks the event: true logs detail_writer_book_click and
                // false logs detail_writer_click. Each element is checked on its own, so a null or
                // wrongly typed one is skipped without affecting the other.
                if (data is Pair<*, *>) {
                    data.first?.let {
                        if (it is String) {
                            DeepLinkHandler().openUrl(fragment.requireContext(), it)
                        }
                    }
                    data.second?.let {
                        if (it is Boolean) {
                            if (it) {
                                SensorsAnalytics.mFbLogger
                                    .logEvent(null, "detail_writer_book_click")
                                SensorsAnalytics.mAnalytics
                                    .analytics.logEvent(null, "detail_writer_book_click")
                            } else {
                                SensorsAnalytics.mFbLogger
                                    .logEvent(null, "detail_writer_click")
                                SensorsAnalytics.mAnalytics
                                    .analytics.logEvent(null, "detail_writer_click")
                            }
                        }
                    }
                }
            }
            5 -> {
                // Does nothing while fragment.book is null. Request code 776 tells this comment
                // screen's result apart from the top fans screen's 777.
                fragment.book?.let {
                    val intent = Intent(fragment.requireContext(), CommentActivity::class.java)
                    intent.putExtra("book_id", it.id.toString())
                    fragment.startActivityForResult(intent, 776)
                    SensorsAnalytics.mFbLogger
                        .logEvent(null, "detail_comment_more")
                    SensorsAnalytics.mAnalytics
                        .analytics.logEvent(null, "detail_comment_more")
                }

            }
            6 -> {
                val dialog = BookReportDialog()
                dialog.arguments = Bundle().apply {
                    putBoolean("is_report_chapter", false)
                }
                // The dialog is shown on the child fragment manager, with ReportDialogSubmitAction
                // holding the fragment as its submit listener.
                dialog.listener = ReportDialogSubmitAction(fragment)
                dialog.show(fragment.childFragmentManager, null)
                SensorsAnalytics.mFbLogger
                    .logEvent(bundleOf("position" to "bottom"), "detail_report_click")
                SensorsAnalytics.mAnalytics
                    .analytics.logEvent(bundleOf("position" to "bottom"), "detail_report_click")
            }
            16 -> {
                // Only a Comment payload is acted on, and its id is passed so the report dialog
                // targets that one comment.
                if (data is Comment) {
                    fragment.requestLogin(
                        665,
                        null,
                        CommentReportDialogAction(fragment, data.id)
                    )

                }
            }
            11 -> {
                fragment.book?.let {
                    // The book's own authorHomeLink is tried first and fragment.authorLink is the
                    // fallback. If both are empty, nothing opens and nothing is logged. Either
                    // link opens with the "details" source tag.
                    if (it.authorHomeLink.isNotEmpty()) {
                        DeepLinkHandler().openUrl(
                            fragment.requireContext(),
                            it.authorHomeLink, "details"
                        )
                        SensorsAnalytics.mFbLogger
                            .logEvent(null, "detail_author_click")

                        SensorsAnalytics.mAnalytics
                            .analytics.logEvent(null, "detail_author_click")
                    } else {
                        if (fragment.authorLink.isNotEmpty()) {
                            DeepLinkHandler().openUrl(
                                fragment.requireContext(),
                                fragment.authorLink, "details"
                            )
                            SensorsAnalytics.mFbLogger
                                .logEvent(null, "detail_author_click")
                            SensorsAnalytics.mAnalytics
                                .analytics.logEvent(null, "detail_author_click")
                        }
                    }
                }

            }
            8 -> {
                val intent = Intent(fragment.requireContext(), TopFansActivity::class.java)
                // This passes the fragment's string bookId as it stands, while cases 5 and 10 send
                // book.id converted to a string. Unlike those cases, it also runs when
                // fragment.book is null.
                intent.putExtra("book_id", fragment.bookId)
                fragment.startActivityForResult(intent, 777)

                SensorsAnalytics.mFbLogger
                    .logEvent(null, "detail_topfuns_click")

                SensorsAnalytics.mAnalytics
                    .analytics.logEvent(null, "detail_topfuns_click")

            }
            10 -> {
                fragment.book?.let {
                    val context = fragment.requireContext()
                    val intent = Intent(context, BookIndexActivity::class.java)
                    intent.putExtra("book_id", it.id.toString())
                    // Started through the context with startActivity, so no result returns to the
                    // fragment, unlike cases 5 and 8.
                    context.startActivity(intent)
                    SensorsAnalytics.mFbLogger
                        .logEvent(null, "detail_catalog_click")
                    SensorsAnalytics.mAnalytics
                        .analytics.logEvent(null, "detail_catalog_click")
                }

            }
            9 -> {
                if (data is String) {
                    // When fragment.book is null, the safe call gives null, and toString turns
                    // that into the text "null" for the section id.
                    w_2.startTagBookList(
                        fragment.requireContext(),
                        data,
                        fragment.book?.sectionId.toString()
                    )

                    SensorsAnalytics.mFbLogger
                        .logEvent(bundleOf("position" to "detail"), "tags_click")

                    SensorsAnalytics.mAnalytics
                        .analytics.logEvent(bundleOf("position" to "detail"), "tags_click")
                }
            }
            7 -> {
                fragment.requestLogin(
                    665,
                    null,
                    GiftVoteDialogAction(fragment)
                )


            }
            23 -> {
                if (data is Pair<*, *>) {
                    val position = data.first as Int
                    val comment = data.second as Comment


                    // deleteComment is only called from onConfirm, with the position and comment
                    // captured when the item was clicked.
                    val dialog = y_2.newNormalDialog(
                        52,
                        fragment.getString(R.string.comment_delete_title),
                        fragment.getString(R.string.comment_delete_desc),
                        null,
                        fragment.getString(R.string.delete_cap)
                    )
                    dialog.onConfirm = {
                        fragment.viewModel.deleteComment(
                            position,
                            comment
                        )
                    }
                    dialog.show(
                        fragment.childFragmentManager,
                        "DetailDeleteCommentDialog"
                    )
                }

            }
            25 -> {
                if (data is Int) {
                    // Unlike case 28, which reloads this fragment in place, this starts a separate
                    // book detail screen for the Int id sent as a string.
                    y_2.startBookDetail(0, 28, fragment.requireContext(), data.toString(), null)
                }
            }
            24 -> {
                fragment.requestLogin(
                    665,
                    null,
                    GiftVoteDialogTrackAction(fragment)
                )
            }

            // Book picked from a recommendation list; the second value is either a position id or a whole list
            1 -> {
                if (data is Pair<*, *>) {

                    val bookName = data.first as String

                    val infoList = ArrayList<BookSetOtherBook>()
                    // For example, a String second of "15" gives posId "15" and an empty list. A
                    // BookSetEndRecommendList with posId 7 gives "7" and copies its books into
                    // infoList. Any other value, null included, gives "0". posId.toInt() below
                    // needs posId to be numeric.
                    val posId = when (val second = data.second) {
                        is String -> {
                            second
                        }
                        is BookSetEndRecommendList -> {
                            infoList.addAll(second.list)
                            second.posId.toString()
                        }
                        else -> "0"
                    }

                    // Each recommended book becomes a BookDetailTopBook. It takes the vertical
                    // cover, or an empty string when cover or vert is null, plus bookId, totalPv
                    // and the constant 20.
                    val topBookList = infoList.map {
                        BookDetailTopBook(
                            it.cover?.vert ?: "", it.bookId, it.totalPv, 20
                        )
                    }

                    // The pager info is registered under the same posId passed to startBookDetail,
                    // and this happens before the screen is started. A String payload registers an
                    // empty book list.
                    WeakRegistry.register(
                        posId, BookDetailViewPagerInfo(
                            bookName, topBookList
                        )
                    )

                    y_2.startBookDetail(posId.toInt(), 20, fragment.requireContext(), bookName, null)
                    SensorsAnalytics.mFbLogger
                        .logEvent(bundleOf("position" to "detail"), "recommend_book_click")
                    SensorsAnalytics.mAnalytics
                        .analytics.logEvent(bundleOf("position" to "detail"), "recommend_book_click")

                    // When sensorData is null, both positions fall back to 0 and extra is null.
                    // posId is sent as the item id and bookName as the name.
                    SensorsAnalytics.trackItemClick(
                        sensorData?.position ?: 0, sensorData?.itemPosition ?: 0,
                        posId, "details", null, bookName, null, null, null, sensorData?.extra
                    )

                }


            }
        }

    }

    /**
     * start and count are ignored, so any range change re-runs the score search. A non-numeric
     * bookId is searched as 0 instead of letting the exception escape.
     */
    override fun onItemRangeChanged(start: Int, count: Int) {
        fragment.scoreViewModel.searchScore(
            try {
                fragment.bookId.toInt()
            } catch (e: Exception) {
                0
            }
        )
    }
}
