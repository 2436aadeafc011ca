/*
 * A FrameLayout that shows a book's latest chapter title and chapter count, each formatted from a
 * string resource. It makes the whole row clickable. Set book before calling bindChapters. Assign
 * listener at any time, because the click handler reads it on each click.
 */
package com.belvenix.app.ui.bookdetail.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.BookDetailChapterBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.model.Book
import dmw.mangacat.app.R

class DetailCatalogItem(context: Context) : FrameLayout(context, null, 0) {

    companion object{
        const val DEFAULT_INDEX = 0
    }

    /**
     * Read by bindChapters, so it must be set first or lateinit access throws.
     */
    lateinit var book: Book

    var listener: (()->Unit)? = null

    private val binding by lazy {
        BookDetailChapterBinding.bind(LayoutInflater.from(context).inflate(R.layout.book_detail_catalog_item, this, false).also {
            addView(it)
        })
    }

    fun bindChapters() {
        binding.latestChapter.text = String.format(context.getString(R.string.book_detail_latest_chapter), book.lastChapterTitle)
        binding.chapterNum.text = String.format(context.getString(R.string.book_detail_chapter_num), book.chapterCount)
        // The listener is invoked before the click is tracked. A null listener still gets the
        // click tracked.
        binding.root.setOnClickListener { v ->
            listener?.invoke()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }


}
