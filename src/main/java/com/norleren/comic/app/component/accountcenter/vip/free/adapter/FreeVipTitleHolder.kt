/*
 * Caches a title row's left image, left text and right more view. The !! makes construction throw
 * if either of the last two ids is missing.
 */
package com.norleren.comic.app.component.accountcenter.vip.free.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import dmw.mangacat.app.R

class FreeVipTitleHolder (
    view:View
):RecyclerView.ViewHolder(view){
    val leftImage = view.findViewById<ImageView>(R.id.free_title_left_img)
    val leftText = view.findViewById<TextView>(R.id.free_title_left_text)!!
    val rightMore = view.findViewById<View>(R.id.free_title_right_more)!!
}
