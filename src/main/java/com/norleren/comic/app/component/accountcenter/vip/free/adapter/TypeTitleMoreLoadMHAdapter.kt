/*
 * Shows one title row with the same layout and holder as TypeTitleAdapter but with no title text,
 * so only the "more" view is left. That view's clicks go to a LoadMoreClickListener built around
 * this adapter. The grid setup matches the title row's, except that both gaps are 8dp instead of
 * 12dp.
 */
package com.norleren.comic.app.component.accountcenter.vip.free.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.GridLayoutHelper

import comic.base.app.ui.component.account.center.vip.free.LoadMoreClickListener

import dmw.mangacat.app.R

import core.ui.kit.android.view.utils.UiUtils

class TypeTitleMoreLoadMHAdapter() : DelegateAdapter.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener{

    override fun onCreateLayoutHelper(): LayoutHelper {
        val gridLayoutHelper = GridLayoutHelper(1)
        val offset = UiUtils.dpToPx(8f).toInt()
        gridLayoutHelper.hGap = offset
        gridLayoutHelper.vGap = offset
        // No aspect ratio is set, so the row takes the height of its item layout.
        gridLayoutHelper.setAspectRatio(Float.NaN)
        gridLayoutHelper.marginRight = offset
        // Gives 8dp on the sides and 4dp at top and bottom, plus the 8dp right margin.
        gridLayoutHelper.setPadding(offset, offset / 2, offset , offset / 2)
        gridLayoutHelper.setBgColor(-1)
        return gridLayoutHelper
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as FreeVipTitleHolder
        holder.run {
            // Clears any title that a recycled holder still shows from TypeTitleAdapter, since
            // both adapters use view type 5.
            leftText.text = null
            // A fresh listener on each bind keeps a recycled row tied to this adapter.
            rightMore.setOnClickListener(LoadMoreClickListener(this@TypeTitleMoreLoadMHAdapter))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_user_vip_free_title, parent, false)
        return FreeVipTitleHolder(itemView)
    }

    override fun getItemCount(): Int {
        return 1
    }

    override fun getItemViewType(position: Int): Int {
        // Shared with TypeTitleAdapter, which uses the same layout and holder class.
        return 5
    }

    override fun onClick(v: View) {

    }
}
