/*
 * Binds purchase records into header rows and detail rows. A header row shows the section title in
 * its root TextView. A detail row shows the record's name and a date and time cut from one
 * formatted string. It also shows the coin and premium amounts with their unit strings, and the
 * "more" view only for batch purchases.
 */
package com.norleren.comic.app.component.accountcenter.record.subscribe

import android.widget.TextView
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norleren.comic.app.component.accountcenter.record.RecordSection
import com.norleren.comic.domain.model.CostDetail
import dmw.mangacat.app.R

class ChapterSubscribeAdapter : BaseSectionQuickAdapter<RecordSection, BaseViewHolder>(R.layout.item_record_detail,
    R.layout.item_record_header, mutableListOf()) {

    override fun convert(holder: BaseViewHolder, item: RecordSection) {
        val itemContent = item.t
        // The cast throws a ClassCastException if a non-header section holds anything but a
        // CostDetail.
        itemContent as CostDetail
        val context = holder.itemView.context
        holder.setText(R.id.item_record_detail_name, itemContent.name)
        // costTime is in seconds, the formatter expects milliseconds
        val time = l.a.b.b.g.j_2.formatDateTime(itemContent.costTime * 1000L)
        // Indices 5 to 10 become the date part, and index 11 onward becomes the time part.
        val yearMonth = time.substring(5, 11)
        holder.setText(R.id.item_record_time_date, yearMonth)
        val hourSecond = time.substring(11)
        holder.setText(R.id.item_record_time_second, hourSecond)
        // The amount and the unit string are joined with no separator.
        holder.setText(R.id.item_record_detail_coin, itemContent.coin.toString() + context.getString(R.string.coin_unit))
        holder.setText(R.id.item_record_detail_premium, itemContent.premium.toString() + context.getString(R.string.premium_unit))
        // setGone shows the view when isBatch is true and sets it to GONE otherwise.
        holder.setGone(R.id.item_record_detail_more, itemContent.isBatch)
    }

    /**
     * Header layouts must have a TextView as their root, and a null entity shows null text.
     */
    override fun convertHead(holder: BaseViewHolder, entity: RecordSection?) {
        (holder.itemView as TextView).text = entity?.header
    }
}
