/*
 * Binds each book to the home more-book row. The trimmed intro, the name and the subclass fill the
 * text views, then the cover view is passed to Glide with the placeholder options and the cover
 * transform. Item ids come from the book id.
 */
package com.belvenix.app.ui.home.discount

import androidx.appcompat.widget.AppCompatImageView
import app.framework.common.ui.reader_group.JsonWriteHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.request.f
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import dmw.mangacat.app.R
import image.CoverImageTransform

class DiscountAdapter : BaseQuickAdapter<app.model.Book, BaseViewHolder>(R.layout.item_home_more_book) {
    override fun convert(helper: BaseViewHolder, item: app.model.Book) {
        helper.setText(R.id.home_item_book_desc, item.intro.trim())
                .setText(R.id.home_item_book_name, item.name)
                .setText(R.id.home_item_book_category, item.subclassName)
                .getView<AppCompatImageView>(R.id.home_item_book_cover).let {
                    Glide.with(it.context).m(item.cover?.vert).a((JsonWriteHelper.placeholderOptions(R.drawable.place_holder_cover) as f).e(R.drawable.default_cover)).K(CoverImageTransform.create()).G(it)
                }
    }

    override fun getItemId(position: Int): Long {
        // A null item yields id 0.
        return getItem(position)?.id ?: 0
    }
}
