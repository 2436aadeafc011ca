/*
 * Handles taps on the search hint screen. A book tap rebuilds the whole grid into ranking order,
 * registers that list under the fragment's search id, opens the tapped book through x_2 and logs
 * the click. A keyword tap posts the chosen word and reads it from hot words or history words
 * depending on type.
 */
package com.belvenix.app.ui.search.hint

import android.view.View
import androidx.work.c0_2
import carousel.OnKeywordClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.gms.measurement.internal.x_2
import com.belvenix.app.ui.bookdetail.WeakRegistry
import com.belvenix.app.ui.search.SearchActivity
import app.model.BookDetailTopBook
import app.model.BookDetailViewPagerInfo
import group.deny.app.analytics.SensorsAnalytics
import app.model.SearchBook
import org.json.JSONObject

/**
 * A type of 1 reads keywords from hotWords; any other value reads from historyWords.
 */
class SearchHintClickListener(val fragment: SearchHintFragment, val type: Int) : BaseQuickAdapter.OnItemClickListener,
    OnKeywordClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Every adapter item must be a SearchBook, or this cast and the one in the map below throw
        // ClassCastException.
        val book = fragment.mAdapter.data[position] as SearchBook
        val detailKey = book.bookId.toString()
        val topBooks = fragment.mAdapter.data.map {
            it as SearchBook
            // A missing cover becomes an empty string, and the last argument is always 20.
            BookDetailTopBook(
                it.cover?.vert ?: "",
                it.bookId,
                it.totalPv,
                20
            )
        }

        val viewPagerInfo = BookDetailViewPagerInfo(
            detailKey,
            buildList {
                // Reorder the grid items (filled row by row) into ranking order.
                for (idx in topBooks.indices) {
                    // With 5 books the left column holds 5/2 + 5%2 = 3 items. Indices 0 to 2 take
                    // grid items 0, 2 and 4, and indices 3 and 4 take (3-3)*2+1 = 1 and 3. The
                    // result is the order 0, 2, 4, 1, 3, matching the ranks SearchRecommendAdapter
                    // shows.
                    if (idx < topBooks.size / 2 + topBooks.size % 2) {
                        add(topBooks[idx * 2])
                    } else {
                        add(topBooks[(idx - topBooks.size / 2 - topBooks.size % 2) * 2 + 1])
                    }
                }
            }
        )

        // The list is registered under the fragment's search id before the reader is started.
        WeakRegistry.register(fragment.searchId, viewPagerInfo)

        x_2.startReader(
            fragment.requireContext(),
            book.bookId,
            0,
            "search_explore",
            null,
            20
        )
        // The position is passed twice, the book id is sent as text, and the book's traceId comes
        // last.
        SensorsAnalytics.trackItemClick(
            position,
            position,
            fragment.searchId,
            "search_explore",
            null,
            book.bookId.toString(),
            null,
            null,
            null,
            book.traceId
        )
    }

    override fun onKeywordClick(adapter: View?, view: View, position: Int) {
        when (type) {
            1 -> {
                val keyWord = fragment.hotWords[position] as String
                c0_2.getDefault().post(SearchActivity.HistoryEvent.EVENT.setKeyword(keyWord))
                val arguments = JSONObject().apply {
                    put("keyword", keyWord)
                    put("index", position)
                }
                // When sensorsApi is null this click goes untracked, and history clicks below are
                // never tracked.
                SensorsAnalytics.sensorsApi?.track("trending_keyword_click", arguments)
            }
            else -> {
                // For any type other than 1, position must index historyWords.
                val keyWord = fragment.historyWords[position] as String
                c0_2.getDefault().post(SearchActivity.HistoryEvent.EVENT.setKeyword(keyWord))
            }
        }

    }
}
