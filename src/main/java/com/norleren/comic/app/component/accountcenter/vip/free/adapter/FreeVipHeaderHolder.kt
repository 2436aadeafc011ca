/*
 * Caches by id the header row's views that FreeHeaderAdapter fills in and shows or hides for each
 * VIP state.
 */
package com.norleren.comic.app.component.accountcenter.vip.free.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import de.hdodenhof.circleimageview.CircleImageView

import dmw.mangacat.app.R

class FreeVipHeaderHolder (
    view:View
):RecyclerView.ViewHolder(view){
    /**
     * Typed as CircleImageView from the de.hdodenhof library, and the adapter loads the avatar
     * image into it.
     */
    val avatar = view.findViewById<CircleImageView>(R.id.vip_card_avatar)
    val name = view.findViewById<TextView>(R.id.vip_card_name)
    val time = view.findViewById<TextView>(R.id.vip_card_time)
    /**
     * Typed as a plain View because the adapter changes only its visibility and background.
     */
    val buyNowButton = view.findViewById<View>(R.id.discount_explain_buy_now)
    val buyNowText = view.findViewById<TextView>(R.id.explain_buy_now_text)
    val buyNowImage = view.findViewById<AppCompatImageView>(R.id.explain_buy_now_img)
    val titleText = view.findViewById<TextView>(R.id.vip_title_user_title)
    val preferentialGuideText = view.findViewById<TextView>(R.id.vip_pay_center_preferential_guide_text)
    val vipTag = view.findViewById<ImageView>(R.id.vip_tag)
    /**
     * The adapter shows or hides this view and picks its background from the active or the lapsed
     * drawable.
     */
    val headerTag = view.findViewById<ImageView>(R.id.account_center_vip_header_tag)

}
