/*
 * Adds one static header row, inflated from the top layout into a FreeVipTitleTopHolder. The grid
 * has one column, with 8dp of horizontal padding and no vertical padding. Binding sets nothing, so
 * the row shows the layout as it was inflated.
 */
package com.norleren.comic.app.component.accountcenter.vip.free.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.BaseLayoutHelper
import com.alibaba.android.vlayout.layout.GridLayoutHelper

import dmw.mangacat.app.R

import core.ui.kit.android.view.utils.UiUtils

class TypeTitleMoreMHTopAdapter : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateLayoutHelper(): LayoutHelper {
        val linearLayoutHelper: BaseLayoutHelper = GridLayoutHelper(1)
        val offset = UiUtils.dpToPx(8f).toInt()
        // Pads 8dp left and right only, keeping the row flush with the rows above and below.
        linearLayoutHelper.setPadding(offset, 0, offset, 0)
        return linearLayoutHelper
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Binds no data; the cast only checks the holder's class.
        holder as FreeVipTitleTopHolder
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_user_vip_free_top, parent, false)
        return FreeVipTitleTopHolder(itemView)
    }

    override fun getItemCount(): Int {
        return 1
    }

    override fun getItemViewType(position: Int): Int {
        // Shares view type 1000 with TypeTitleMoreTopAdapter, which inflates the same layout into
        // the same holder class.
        return 1000
    }
}
