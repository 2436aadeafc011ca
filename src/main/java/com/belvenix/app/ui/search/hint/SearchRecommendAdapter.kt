/*
 * Binds each recommended SearchBook into a two-column ranking cell: title, cover loaded with
 * Glide, a rank number with a badge background, and optional score and page-view labels. Items
 * fill the grid row by row, but ranks count down the left column first, matching the order
 * SearchHintClickListener builds.
 */
package com.belvenix.app.ui.search.hint

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import dmw.mangacat.app.R
import image.CoverImageTransform
import app.model.SearchBook

class SearchRecommendAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_search_recommend) {

    override fun convert(holder: BaseViewHolder, item: Any) {
        item as SearchBook
        holder.setText(R.id.title, item.name)
        Glide.with(mContext)
            .load(item.cover?.vert ?: "")
            .error(R.drawable.default_cover)
            .placeholder(R.drawable.place_holder_cover)
            .transition(CoverImageTransform.create())
            .into(holder.getView<ImageView>(R.id.cover))
        // Ranks run down the left column first, then continue in the right column.
        var index = holder.layoutPosition / 2
        // Odd positions sit in the right column, so they skip past the left column's size. With 5
        // items, position 3 gives 3/2 = 1, plus 2, plus 1, which is 4, shown as rank 5.
        if (holder.layoutPosition % 2 != 0) {
            index += data.size / 2
            index += data.size % 2
        }
        holder.setText(R.id.book_tag, "${index + 1}")
        holder.getView<TextView>(R.id.book_tag).background =
            when (holder.layoutPosition) {
                0 -> mContext.getDrawable(R.drawable.ic_item_ranking_book_1_new)
                2 -> mContext.getDrawable(R.drawable.ic_item_ranking_book_2_new)
                4 -> mContext.getDrawable(R.drawable.ic_item_ranking_book_3_new)
                else -> mContext.getDrawable(R.drawable.ic_item_ranking_book_other)
            }
        // The score shows only above zero, with one decimal place. Page views are hidden only when
        // the text is exactly "0".
        holder.setVisible(R.id.book_score, item.bookScore > 0)
            .setText(R.id.book_score, String.format("%.1f", item.bookScore))
            .setVisible(R.id.tv_total_pv, item.totalPv != "0")
            .setText(R.id.tv_total_pv, item.totalPv)
    }
}
