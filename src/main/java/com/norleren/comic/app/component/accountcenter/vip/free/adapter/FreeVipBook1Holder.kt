/*
 * Looks up a book row's cover, name, badge, price and free-open views once, when the holder is
 * created, so binding reuses these references instead of searching the view tree again.
 */
package com.norleren.comic.app.component.accountcenter.vip.free.adapter

import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import dmw.mangacat.app.R

class FreeVipBook1Holder (
    view:View
):RecyclerView.ViewHolder(view){
    val cover = view.findViewById<AppCompatImageView>(R.id.vip_book_cover)
    val name = view.findViewById<TextView>(R.id.vip_book_name)
    val badge = view.findViewById<TextView>(R.id.vip_book_item_book_badge)
    val price = view.findViewById<TextView>(R.id.vip_book_price)
    val freeOpen = view.findViewById<TextView>(R.id.vip_book_free_open)
}
