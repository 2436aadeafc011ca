/*
 * Binds recommended books into item_empty_search_recommend rows. Each row shows the book's name,
 * its vertical cover through Glide with placeholder and error drawables, and its tag.
 */
package com.belvenix.app.ui.download.manage

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import dmw.mangacat.app.R
import image.CoverImageTransform
import app.model.Book

class DownloadListEmptyRecommendAdapter : BaseQuickAdapter<Book, BaseViewHolder>(R.layout.item_empty_search_recommend) {

    override fun convert(helper: BaseViewHolder, item: Book) {
        helper.setText(R.id.title, item.name)
        // A book with no cover object loads an empty path, so the load comes from Glide's error
        // handling rather than from a cover.
        Glide.with(mContext)
                .load(item.cover?.vert ?: "")
                .error(R.drawable.default_cover)
                .placeholder(R.drawable.place_holder_cover)
                .transition(CoverImageTransform.make())
                .into(helper.getView<ImageView>(R.id.cover))
        // setGone takes a visible flag, so the tag view shows only when the tag is not empty.
        helper.setText(R.id.book_tag, item.bookTag)
                .setGone(R.id.book_tag, item.bookTag.isNotEmpty())
    }
}
