/*
 * Fills each book_history_item row from a BookHistory: the book name, a chapter line built from a
 * string resource, and a cover loaded with Glide.
 */
package com.norleren.comic.app.component.accountcenter.readlog

import android.content.Context
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norleren.comic.domain.model.BookHistory

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

import dmw.mangacat.app.R

import java.util.ArrayList

import com.bumptech.glide.Glide

class BookHistoryAdapter(private val context: Context) :
    BaseQuickAdapter<BookHistory, BaseViewHolder>(
        R.layout.book_history_item,
        ArrayList()
    ) {

    override fun convert(helper: BaseViewHolder, item: BookHistory) {
        helper
            .setText(R.id.book_item_name, item.bookName)
            .setText(R.id.book_item_chapter, context.getString(R.string.read_log_state_has_read, item.chapterName))

        // Glide cross-fades the cover in. It shows default_cover_ing while loading and
        // default_cover if the load fails, and it is tied to the adapter's context rather than the
        // row view.
        Glide.with(context)
                .load(item.cover)
                .transition(DrawableTransitionOptions.withCrossFade())
                .placeholder(R.drawable.default_cover_ing)
                .error(R.drawable.default_cover)
                .into(helper.getView<ImageView>(R.id.book_item_cover))
    }
}
