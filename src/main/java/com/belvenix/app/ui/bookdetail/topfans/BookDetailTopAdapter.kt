/*
 * Binds BookDetailTopBook items into the same top-card layout the rank adapter uses. The vertical
 * cover is loaded through Glide with placeholder and error drawables, and totalPv is written as
 * the card's count label, which is hidden in one case.
 */
package com.belvenix.app.ui.bookdetail.topfans

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView

import dmw.mangacat.app.R

import image.CoverImageTransform

import app.model.BookDetailTopBook

class BookDetailTopAdapter : BaseQuickAdapter<BookDetailTopBook, BaseViewHolder>(
    R.layout.book_detail_item_top_card
) {

    override fun convert(helper: BaseViewHolder, item: BookDetailTopBook) {
        val book = item
        val coverImage: ShapeableImageView = helper.getView(R.id.book_detail_cover_iv)

        Glide.with(coverImage)
            .load(book.vert)
            .error(R.drawable.default_cover)
            .placeholder(R.drawable.place_holder_cover)
            .transition(CoverImageTransform.create())
            .into(coverImage)

        // totalPv is compared as a string, so only the exact text "0" hides the label; "00" or "1"
        // stays visible.
        val pv = book.totalPv
        helper.setText(R.id.tv_total_pv, pv)
            .setVisible(R.id.tv_total_pv, pv != "0")
    }
}
