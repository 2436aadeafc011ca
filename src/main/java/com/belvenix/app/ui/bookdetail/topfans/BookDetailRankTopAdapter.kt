/*
 * Shows each RankBook as a top card that binds only its vertical cover. The cover is loaded
 * through Glide with a placeholder while loading and a default cover on error.
 */
package com.belvenix.app.ui.bookdetail.topfans

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView

import dmw.mangacat.app.R

import image.CoverImageTransform

import app.model.RankBook

class BookDetailRankTopAdapter :
    BaseQuickAdapter<RankBook, BaseViewHolder>(R.layout.book_detail_item_top_card) {

    override fun convert(helper: BaseViewHolder, item: RankBook) {
        val book = item
        val coverImage: ShapeableImageView = helper.getView(R.id.book_detail_cover_iv)
        // bookCover may be null, in which case null is still passed as the load source rather than
        // skipping the load.
        Glide.with(coverImage)
            .load(book.bookCover?.vert)
            .error(R.drawable.default_cover)
            .placeholder(R.drawable.place_holder_cover)
            .transition(CoverImageTransform.create())
            .into(coverImage)
    }
}
