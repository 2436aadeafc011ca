package com.norleren.comic.app.component.accountcenter.readlog

import android.content.Context
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norleren.comic.domain.model.BookHistory

import d.f.a.p.p.e.c

import dmw.mangacat.app.R

import java.util.ArrayList

import k.d.d.a.g.c.x1

/**
 * The list starts empty and is filled later through the base adapter.
 */
class BookHistoryAdapter(private val context: Context) :
    BaseQuickAdapter<BookHistory, BaseViewHolder>(
        R.layout.book_history_item,
        ArrayList()
    ) {

    override fun convert(helper: BaseViewHolder, item: BookHistory) {
        // The chapter line places the chapter name into a formatted string resource.
        helper
            .setText(R.id.book_item_name, item.bookName)
            .setText(R.id.book_item_chapter, context.getString(R.string.read_log_state_has_read, item.chapterName))

        // The first drawable is shown while the cover loads and the second if loading fails.
        x1.c2(context)
                .u(item.cover)
                .d0(c.c())
                .s(R.drawable.default_cover_ing)
                .j(R.drawable.default_cover)
                .N(helper.getView<ImageView>(R.id.book_item_cover))
    }
}
