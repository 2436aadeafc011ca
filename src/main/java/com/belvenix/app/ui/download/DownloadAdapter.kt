/*
 * Binds each ChapterDownloadItem into a chapter_download_item row. The row shows a title from the
 * chapter count, the original price, a description chosen by price and selection, a
 * locale-dependent discount label and the selected state. selectedPosition is set from outside,
 * and each row compares it with its own binding position, so a change shows only after the rows
 * are bound again.
 */
package com.belvenix.app.ui.download

import android.graphics.Paint
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import dmw.mangacat.app.R
import java.math.BigDecimal
import java.util.Locale
import java.lang.Math as MathUtils
import app.model.ChapterDownloadItem

class DownloadAdapter : BaseQuickAdapter<ChapterDownloadItem, BaseViewHolder>(R.layout.chapter_download_item) {

    var selectedPosition = 0

    override fun convert(helper: BaseViewHolder, item: ChapterDownloadItem) {
        // A chapterNum of -1 picks the all-chapters title; any other count is formatted into the
        // next-chapters string.
        helper.setText(
            R.id.download_title,
            if (item.chapterNum == -1) mContext.getString(R.string.download_chapter_num_all)
            else mContext.getString(R.string.download_chapter_num_next).format(item.chapterNum)
        ).setText(
            R.id.original_price,
            item.originPrice.toString()
        ).setText(
            R.id.download_desc,
            mContext.getString(
                if (item.originPrice != 0) {
                    // A nonzero price wins over selection: only free items show the downloaded or
                    // download text.
                    R.string.download_list_desc
                } else if (item.selected) {
                    R.string.download_list_downloaded_desc
                } else {
                    R.string.download_list_download_desc
                }
            ).format(item.chapterTitle)
        )

        with(mContext.resources.configuration.locale) {
            // Equality needs exactly zh_CN or zh_TW; any other Chinese locale gets the percentage
            // form.
            val isChinese = this == Locale.SIMPLIFIED_CHINESE || this == Locale.TRADITIONAL_CHINESE
            val discount = item.discount
            // Example: discount 0.72 gives round(72) / 10.0 = 7.2, shown as "7.2". Discount 0.8
            // gives 8.0, and stripTrailingZeros prints it as "8". In the other branch, 0.72 gives
            // round(28), shown as "28%".
            val discountRule = if (isChinese) {
                // 中文显示折数，如 7.2
                mContext.getString(
                    R.string.download_chapter_discount,
                    BigDecimal((MathUtils.round(discount * 100) / 10.0).toString()).stripTrailingZeros().toPlainString()
                )
            } else { // 其他语言显示减免百分比
                mContext.getString(R.string.download_chapter_discount, "${MathUtils.round((1 - discount) * 100)}%")
            }

            helper.setText(R.id.download_discount, discountRule).setGone(R.id.download_discount, discount < 1)

            val priceView = helper.getView<TextView>(R.id.original_price)
            // Assigning flags replaces every paint flag. The else branch sets them to 0, so a
            // recycled view drops an earlier strike-through.
            if (discount < 1) {
                priceView.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                priceView.setTextColor(mContext.resources.getColor(R.color.color_A3A1A6))
            } else {
                priceView.paint.flags = 0
                priceView.setTextColor(mContext.resources.getColor(R.color.color_22162E))
            }
        }

        // The row and its indicator use the same check, so both stay in step for the chosen
        // position.
        helper.getView<View>(R.id.download_item).isSelected = (selectedPosition == helper.bindingAdapterPosition)

        helper.getView<View>(R.id.selected_view).isSelected = (selectedPosition == helper.bindingAdapterPosition)
    }
}
