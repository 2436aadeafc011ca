/*
 * Holds the views of one cat_item_more_free_manhua2 card, looked up once when
 * HotFreeMoreManhuaAdapter creates the holder so that each bind reuses them. Every field but
 * coverImage uses !!, so a layout missing one of those ids throws when the holder is built.
 */
package com.norleren.comic.app.component.accountcenter.vip.more

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import dmw.mangacat.app.R

class MoreFreeManhuaHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Without !! the type comes from the nullable return of findViewById, so a missing cover view
     * leaves this null instead of failing.
     */
    val coverImage = view.findViewById<AppCompatImageView>(R.id.ranking_item_cover)
    val nameText: TextView = view.findViewById(R.id.ranking_item_name)!!
    val introText: TextView = view.findViewById(R.id.ranking_item_intro)!!
    val labelText: AppCompatTextView = view.findViewById(R.id.ranking_item_label)!!
    val episodeCountText: TextView = view.findViewById(R.id.ranking_item_episode_count)!!
    val readNumText: TextView = view.findViewById(R.id.ranking_item_read_num)!!
    val hotNumberImage: ImageView = view.findViewById(R.id.ranking_item_hot_number_image)!!
    val rightText: TextView = view.findViewById(R.id.right)!!
    val priceText: TextView = view.findViewById(R.id.tv_price)!!
}
