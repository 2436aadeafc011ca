/*
 * Lists recommended books inside CheckInSuccessDialog, filling the name, cover, score, category
 * and divider for each row. Every bind is reported as an exposure through the dialog's saViewModel
 * under the recommendation's posId.
 */
package com.belvenix.app.ui.rewards.dialog

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belvenix.app.ui.home.ItemSensorData

import dmw.mangacat.app.R

import app.model.Book
import app.model.StoreRecommend

class RecommendBookAdapter(
    val dialog:CheckInSuccessDialog,
    val recommends:StoreRecommend,
    list: List<Book>?
) : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_dialog_recommend_book, list) {

    override fun convert(helper: BaseViewHolder, item: Any) {

        // Items must be Book; anything else throws here.
        val book = item as Book
        helper.setText(R.id.book_item_name,book.name)
        Glide.with(helper.itemView)
            .load(book.cover?.vert?:"")
            .placeholder(R.drawable.placeholder_gray)
            .error(R.drawable.default_cover)
            .into(helper.getView<ImageView>(R.id.book_item_cover))
        // The flag here means visible, so the score shows only above 0. It is formatted to one
        // decimal in the default locale, so 8.46 shows as 8.5.
        helper.setGone(R.id.book_score, book.score > 0f)
            .setText(R.id.book_score, "%.1f".format(book.score))

        helper.setText(R.id.book_item_book_category,book.subclassName)

        // 隐藏最后一条分割线
        if (helper.layoutPosition == data.size - 1) {
            helper.setGone(R.id.divider_line, false)
        } else {
            helper.setGone(R.id.divider_line, true)
        }

        // This runs on every bind, so a row scrolled back into view is reported again. pageIndex
        // and pos both take the adapter position.
        dialog.saViewModel.trackItemExposure(
            trace = true,
            from = "checkin_popup ",
            sensor = ItemSensorData(
                distId = book.id.toString(),
                pageIndex = helper.bindingAdapterPosition,
                pos = helper.bindingAdapterPosition,
                track = null,
                posId = recommends.posId.toString(),
                catId = null,
                tagId = null,
                postId = null,
                objId = null,
                strategyId = book.strategyId
            )
        )
    }

}
