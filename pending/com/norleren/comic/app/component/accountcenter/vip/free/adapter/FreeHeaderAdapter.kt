/*
 * Renders one header row showing the user's avatar and nickname, a title line and a VIP status
 * block, all bound into a FreeVipHeaderHolder. Callers fill the mutable user, userTitle and
 * vipInfo fields, and onBindViewHolder reads them, skipping any that is null. Setting a field does
 * not itself rebind the row. The status block takes one of three looks from vipInfo: an active
 * membership with its expiry time, a non-member look with a buy-now button, or a lapsed look with
 * the days since expiry and a renew label.
 */
package com.norleren.comic.app.component.accountcenter.vip.free.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import base.app.shared.data.model.User
import base.app.shared.data.model.VipAccountInfo

import com.alibaba.android.vlayout.DelegateAdapter

import d.b.a.a.a
import d.b.a.a.l.g
import d.f.a.t.e

import dmw.mangacat.app.R

import java.util.Date

import kit.ui.widget.common.util.ext.UiUtils

import lib.common.text.time.util.DateUtils

class FreeHeaderAdapter(

): DelegateAdapter.Adapter<RecyclerView.ViewHolder>()  {
    var vipInfo: VipAccountInfo? = null
    var user: User? = null
    var userTitle:String? = null
    override fun d(): a=g(1).apply { u = false }
    override fun getItemViewType(position: Int): Int {
        return  6
    }

    /**
     * There is always exactly one row, and getItemViewType gives it the constant view type 6.
     */
    override fun getItemCount(): Int {
        return 1
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder = holder as FreeVipHeaderHolder
        val context = itemHolder.itemView.context
        // A null user leaves the avatar and name unbound, and an empty nickname falls back to a
        // fixed default name.
        user?.let {
            UiUtils.glideWith(context)
                    .u(it.avatar)
                    .U(e().s(R.drawable.account_center_img_user).j(R.drawable.account_center_img_user).k().h())
                    .N(itemHolder.avatar)
            itemHolder.name.text = if (it.nickname.isEmpty()) "书友" else it.nickname
        }
        userTitle?.let {
            itemHolder.titleText.text = it
        }

        // A null vipInfo leaves the whole status block as the layout or an earlier bind left it.
        // The first branch needs both isVip and an expiry strictly later than the current time in
        // seconds.
        vipInfo?.let {
            // expireTime is in seconds
            if (it.isVip && it.expireTime > (System.currentTimeMillis() / 1000L)) {
                // The expiry is scaled from seconds to milliseconds for DateUtils.formatTime and
                // is shown to the minute inside the status string.
                itemHolder.time.text = context.getString(R.string.user_vip_free_frag_header_status_text).format(DateUtils.formatTime(it.expireTime * 1000L, "yyyy-MM-dd HH:mm"))
                itemHolder.time.visibility = View.VISIBLE
                itemHolder.vipTag.setBackgroundResource(R.drawable.account_center_vip_left_img)
                itemHolder.vipTag.visibility=View.VISIBLE
                itemHolder.buyNowButton.visibility = View.GONE
                itemHolder.buyNowButton.setBackgroundResource(R.drawable.bg_explain_discount_check)
                itemHolder.buyNowText.text = context.getText(R.string.account_privilege_review)
                itemHolder.headerTag.visibility = View.VISIBLE
                itemHolder.headerTag.setBackgroundResource(R.drawable.account_center_vip_header_left_img)
            } else if(it.isVip || it.expireTime == 0L){
                // This branch is reached when isVip holds but the expiry is not in the future, or
                // when expireTime is 0 whatever isVip says. Both cases show the non-member text
                // and a visible buy-now button.
                itemHolder.time.text = context.getString(R.string.account_vip_not_vip_text)
                itemHolder.time.visibility = View.VISIBLE
                itemHolder.time.setTextColor(Color.parseColor("#666666"))
                itemHolder.vipTag.setBackgroundResource(R.drawable.account_center_vip_out_date_left_img)
                itemHolder.vipTag.visibility = View.INVISIBLE
                itemHolder.buyNowButton.visibility = View.VISIBLE
                itemHolder.buyNowButton.setBackgroundResource(R.drawable.bg_explain_discount_out_date)
                itemHolder.buyNowText.text = context.getText(R.string.account_privilege_buy_now)
                itemHolder.buyNowText.setTextColor(Color.parseColor("#995D09"))
                itemHolder.buyNowImage.setBackgroundResource(R.drawable.img_vip_to_detail)
                itemHolder.headerTag.visibility = View.INVISIBLE
                itemHolder.headerTag.setBackgroundResource(R.drawable.account_center_vip_header_left_out_img)
            }else {
                // Only non-members with a nonzero expireTime get here. The count is whole days
                // since expiry, truncated: an expiry 3.5 days ago gives 302,400,000 ms /
                // 86,400,000 = 3.
                val days = (Date().time - vipInfo!!.expireTime * 1000) / (1000 * 60 * 60 * 24)
                // Less than one full day, including a negative count when expireTime is ahead of
                // now, shows the plain expired text instead of a day count.
                val timeText =  if (days < 1){
                    context.getString(R.string.premium_list_giving_status_expired)
                }else  {
                    context.getString(R.string.open_discount_card_offset_days_text).format(days)
                }
                itemHolder.time.text = timeText
                itemHolder.time.visibility = View.VISIBLE
                itemHolder.time.setTextColor(Color.parseColor("#666666"))
                itemHolder.vipTag.setBackgroundResource(R.drawable.account_center_vip_out_date_left_img)
                itemHolder.vipTag.visibility = View.VISIBLE
                itemHolder.buyNowButton.visibility = View.VISIBLE
                itemHolder.buyNowButton.setBackgroundResource(R.drawable.bg_explain_discount_out_date)
                itemHolder.buyNowText.text = context.getText(R.string.account_privilege_renew_now)
                itemHolder.buyNowText.setTextColor(Color.parseColor("#995D09"))
                itemHolder.buyNowImage.setBackgroundResource(R.drawable.img_vip_to_detail)
                itemHolder.headerTag.visibility = View.VISIBLE
                itemHolder.headerTag.setBackgroundResource(R.drawable.account_center_vip_header_left_out_img)
            }
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view is inflated with attachToRoot false because RecyclerView attaches the item view
        // itself.
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_user_vip_free_header, parent, false)
        view.isClickable = true
        return FreeVipHeaderHolder(view)
    }
}
