/*
 * Binds each recommended Book to a row: its title, its vertical cover loaded by Glide with
 * placeholder and error images, a tag label shown only when non-empty, and a view count.
 */
package com.belvenix.app.ui.search.result

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import dmw.mangacat.app.R
import app.model.Book
import image.CoverImageTransform

class SearchEmptyRecommendAdapter :
    BaseQuickAdapter<Book, BaseViewHolder>(R.layout.item_empty_search_recommend) {

    override fun convert(helper: BaseViewHolder, item: Book) {
        helper.setText(R.id.title, item.name)
        Glide.with(mContext)
            .load(item.cover?.vert ?: "")
            .error(R.drawable.default_cover)
            .placeholder(R.drawable.place_holder_cover)
            .transition(CoverImageTransform.create())
            .into(helper.getView<ImageView>(R.id.cover))
        helper.setText(R.id.book_tag, item.bookTag)
            .setGone(R.id.book_tag, item.bookTag.length > 0)
        // The count's view is hidden only when totalPv is exactly the string "0"; any other string
        // keeps it shown.
        val isVisible = item.totalPv != "0"
        helper
            .setVisible(R.id.tv_total_pv, isVisible)
            .setText(R.id.tv_total_pv, item.totalPv)
    }
}
