/*
 * Binds reward records and month headers for the sectioned reward list: detail rows show name,
 * date, time, coin and premium amounts, and header rows show the month label.
 */
package com.norleren.comic.app.component.accountcenter.record.reward

import android.widget.TextView
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norleren.comic.app.component.accountcenter.record.RecordSection
import com.norleren.comic.app.util.formatDatetime
import com.norleren.comic.domain.model.Reward
import dmw.mangacat.app.R

class RewardAdapter : BaseSectionQuickAdapter<RecordSection, BaseViewHolder>(
    R.layout.item_record_detail,
    R.layout.item_record_header,
    mutableListOf()
) {
    override fun convert(helper: BaseViewHolder, item: RecordSection?) {
        // Throws if the section or its payload is null or not a Reward, so every detail row must
        // carry a Reward.
        val p = item?.t as Reward
        val context = helper.itemView.context
        helper.setText(R.id.item_record_detail_name, p.name)
        // Reward time is in seconds, scaled to milliseconds for formatting.
        val data: String = formatDatetime(p.time * 1000L, "yyyy-MM-dd HH:mm:ss")
        // In "yyyy-MM-dd HH:mm:ss", characters 5 to 10 give "MM-dd " with its trailing space, and
        // from 11 on give "HH:mm:ss".
        val date = data.substring(5, 11)
        helper.setText(R.id.item_record_time_date, date)
        val second = data.substring(11)
        helper.setText(R.id.item_record_time_second, second)
        helper.setText(R.id.item_record_detail_coin, p.coin.toString() + context.getString(R.string.coin_unit))
        helper.setText(R.id.item_record_detail_premium, p.premium.toString() + context.getString(R.string.premium_unit))
    }

    override fun convertHead(helper: BaseViewHolder, item: RecordSection?) {
        val v = helper.itemView as TextView
        v.text = item?.header
    }
}
