/*
 * Reports a top-tag book's visibility change to the controller, with the keyword query parameter
 * read from the recommend remark parsed as a URI, or an empty string when there is none.
 */
package com.belvenix.app.ui.home

import android.net.Uri
import app.book.model.SearchBook
import app.model.StoreRecommend
import kotlin.text.q_2

class TopTagBookVisibilityListener(
    private val recommend: StoreRecommend,
    private val controller: HomeController,
    private val book: SearchBook
) : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        controller.onTopTagBookItemVisibleChangeListener(
            book.bookId.toString(),
            it,
            Uri.parse(q_2.K(recommend.remark).toString()).getQueryParameter("keyword") ?: ""
        )
    }
}
