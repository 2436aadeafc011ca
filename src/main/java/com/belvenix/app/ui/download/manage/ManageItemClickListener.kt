/*
 * Routes a click on a recommended-book item to one of three screens, chosen by type: 0 for
 * ChapterDownloadManageFragment, 1 for CheckInSuccessDialog, and any other value for
 * SearchResultFragment. Each branch casts fragment and target to the types its screen supplies,
 * reads the clicked Book at position and passes its id to x_2.startReader with a source tag. Types
 * 0 and 1 then report the click through SensorsAnalytics. The search branch instead registers the
 * recommendation's books with WeakRegistry before the reader call.
 */
package com.belvenix.app.ui.download.manage

import android.view.View
import androidx.fragment.app.Fragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.android.gms.measurement.internal.x_2
import com.belvenix.app.ui.bookdetail.WeakRegistry
import com.belvenix.app.ui.rewards.dialog.CheckInSuccessDialog
import com.belvenix.app.ui.search.result.SearchResultFragment
import group.deny.app.analytics.SensorsAnalytics
import app.model.Book
import app.model.BookDetailTopBook
import app.model.BookDetailViewPagerInfo
import app.model.Recommend
import app.model.StoreRecommend

/**
 * The type must match the fragment and target given here, because the casts below throw a
 * ClassCastException on any mismatch.
 */
class ManageItemClickListener(
    val fragment: Fragment,
    val target: Any,
    val type: Int
) : OnItemClickListener() {

    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val target = target
        val fragment = fragment
        when (type) {
            // recommended book in the download manager
            0 -> {
                fragment as ChapterDownloadManageFragment
                x_2.startReader(
                    fragment.requireContext(),
                    (fragment.recommendAdapter().data[position] as Book).id,
                    0,
                    "download_list",
                    null,
                    20
                )
                // This cast comes after the reader call, so a wrong target type throws only once
                // startReader has already run.
                target as Recommend
                SensorsAnalytics.trackItemClick(
                    position,
                    position,
                    target.recommendId.toString(),
                    "download_list",
                    null,
                    (fragment.recommendAdapter().data[position] as Book).id.toString(),
                    null,
                    null,
                    null,
                    (fragment.recommendAdapter().data[position] as Book).traceId
                )
            }

            // recommended book in the check-in dialog
            1 -> {
                // Unlike type 0, this branch reads the clicked book from the adapter passed in
                // rather than from the fragment.
                val book = adapter.data[position] as Book
                x_2.startReader(
                    (fragment as CheckInSuccessDialog).requireContext(),
                    book.id,
                    0,
                    "checkin_popup ",
                    null,
                    20
                )
                target as StoreRecommend
                SensorsAnalytics.trackItemClick(
                    position,
                    position,
                    target.posId.toString(),
                    "checkin_popup ",
                    null,
                    book.id.toString(),
                    null,
                    null,
                    null,
                    book.traceId
                )
            }

            // recommended book on the empty search result
            else -> {
                fragment as SearchResultFragment
                // The cast is unchecked, so a non-Book element fails only when the map below
                // reaches it.
                val recommendList = (target as Recommend).data as List<Book>
                // This is stored under fragment.recommendTotal with the clicked id as a string and
                // one top-book entry per recommended book, in list order.
                WeakRegistry.register(
                    fragment.recommendTotal,
                    BookDetailViewPagerInfo(
                        bookId = (fragment.emptyAdapter.value.data[position] as Book).id.toString(),
                        topBooks = recommendList.map {
                            BookDetailTopBook(
                                cover = it.cover?.vert ?: "",
                                bookId = it.id,
                                pv = it.totalPv
                            )
                        }
                    )
                )
                x_2.startReader(
                    fragment.requireContext(),
                    fragment.emptyAdapter.value.data[position].id,
                    0,
                    "search",
                    null,
                    20
                )
            }
        }
    }
}
