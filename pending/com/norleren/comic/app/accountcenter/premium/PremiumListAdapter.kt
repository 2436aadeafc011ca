/*
 * Binds each gift-membership record to a cat_item_premium_book row, choosing a status label and a
 * red or grey color scheme from num, remain and state. convert applies the red scheme, then the
 * when block either returns early from let to keep it or falls through to the shared grey restyle.
 * Title, dates and count are set afterwards for every row.
 */
package com.norleren.comic.app.accountcenter.premium

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import data.model.premium.gift.entity.PremiumGiftItem
import dmw.mangacat.app.R
import library.app.base.common.util.TimeUtils

/**
 * des: 赠会员列表adapter
 */
class PremiumListAdapter :
    BaseQuickAdapter<PremiumGiftItem, BaseViewHolder>(R.layout.cat_item_premium_book) {

    /**
     * Each bind first resets the label and colors to red, because a recycled holder may still
     * carry an earlier row's grey scheme.
     */
    override fun convert(helper: BaseViewHolder, item: PremiumGiftItem) {
        val labelView = helper.getView<TextView>(R.id.labelView)
        labelView.visibility = View.VISIBLE
        labelView.setBackgroundResource(R.drawable.cat_giving_red)
        helper.setTextColor(R.id.item_premium_title, mContext.resources.getColor(R.color.sx_color_FD5A5C))
        helper.setTextColor(R.id.item_premium_unit, mContext.resources.getColor(R.color.sx_color_FD5A5C))
        helper.setTextColor(R.id.item_premium_num, mContext.resources.getColor(R.color.sx_color_FD5A5C))
        helper.setBackgroundRes(R.id.item_premium_cover_bg, R.drawable.cat_giving_item_use_r)

        item.let {
            when {
                // Branch order matters: remain 0 wins over state, so num 5, remain 0, state 2
                // shows the used label in grey.
                it.remain == 0 -> {
                    //已使用
                    labelView.text = mContext.resources.getString(R.string.giveing_used)
                }
                // Example: num 5, remain 3, state 1 shows the in-use label and stays red.
                it.num > it.remain && it.state == 1 -> {
                    //"使用中"
                    labelView.text = mContext.resources.getString(R.string.giveing_use)
                    // return@let leaves only the let block; the text setters below still run.
                    return@let
                }
                it.num == it.remain -> {
                    //未使用
                    labelView.visibility = View.INVISIBLE
                    // State 2 here hides the label yet still greys the row.
                    if (it.state != 2) {
                        return@let
                    }
                }
                else -> {
                    // Reached when num differs from remain without the in-use match, including
                    // remain above num.
                    when (it.state) {
                        2 -> {
                            //赠参失效
                            labelView.text = mContext.resources.getString(R.string.giveing_fail)
                        }
                        else -> {
                            labelView.visibility = View.INVISIBLE
                            return@let
                        }
                    }
                }
            }

            // Grey scheme shared by the used, expired and untouched-with-state-2 cases.
            labelView.setBackgroundResource(R.drawable.cat_giving_tag)
            helper.setBackgroundRes(R.id.item_premium_cover_bg, R.drawable.cat_giving_item_r)
            helper.setTextColor(R.id.item_premium_title, mContext.resources.getColor(R.color.tab_tint_color_666666))
            helper.setTextColor(R.id.item_premium_unit, mContext.resources.getColor(R.color.tab_tint_color))
            helper.setTextColor(R.id.item_premium_num, mContext.resources.getColor(R.color.tab_tint_color))
        }

        // deadline and giveTime are multiplied by 1000L before formatting; num gets a leading plus
        // sign.
        helper.setText(R.id.item_premium_title, item.title)
            .setText(R.id.item_premium_period, String.format(mContext.getString(R.string.premium_list_deadline_hint), TimeUtils.formatDate(item.deadline * 1000L)))
            .setText(R.id.item_premium_create_time, String.format(mContext.getString(R.string.premium_list_giving_time_hint), TimeUtils.formatDate(item.giveTime * 1000L)))
            .setText(R.id.item_premium_num, String.format("+%s", item.num))
    }

    /**
     * Falls back to 0 when getItem yields null.
     */
    override fun getItemId(position: Int): Long {
        val item = getItem(position) as PremiumGiftItem?
        return item?.id ?: 0
    }
}
