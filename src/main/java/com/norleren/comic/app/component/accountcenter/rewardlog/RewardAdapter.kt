/*
 * Binds a sectioned reward list: header items use item_record_header and detail items use
 * item_record_log_detail, starting from an empty list.
 */
package com.norleren.comic.app.component.accountcenter.rewardlog

import android.widget.TextView
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norleren.comic.domain.model.RewardDetail
import com.norleren.comic.presentation.component.accountcenter.ReWardLogViewModel
import dmw.mangacat.app.R
import l.a.b.b.g.j

class RewardAdapter : BaseSectionQuickAdapter<ReWardLogViewModel.RewardLogItem, BaseViewHolder>(
    R.layout.item_record_log_detail,
    R.layout.item_record_header,
    ArrayList())
{
    override fun convert(helper: BaseViewHolder, item: ReWardLogViewModel.RewardLogItem?) {
        // The cast needs a non-null RewardDetail; a null item yields null and the cast throws.
        val t = item?.t as RewardDetail
        val context = helper.itemView.context
        helper.setText(R.id.book_name, t.bookName)
        // The 1000L factor keeps the product a Long. The returned string is split at index 11,
        // with characters 5 to 10 and the remainder going to separate views, so it must be at
        // least 11 long.
        helper.setText(R.id.item_record_time_date, j.x(t.costTime * 1000L).substring(5, 11))
        helper.setText(R.id.item_record_time_second, j.x(t.costTime * 1000L).substring(11))
        helper.setText(R.id.book_reward, "${t.coinAmount}${context.getString(R.string.coin_unit)} + ${t.premiumAmount}${context.getString(R.string.premium_unit)}" )
    }

    override fun convertHead(helper: BaseViewHolder?, item: ReWardLogViewModel.RewardLogItem?) {

        val head = item as ReWardLogViewModel.RewardLogItem?
        (helper?.itemView as TextView).text = head?.header

    }
}
