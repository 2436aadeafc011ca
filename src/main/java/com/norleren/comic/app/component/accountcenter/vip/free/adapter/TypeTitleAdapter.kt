/*
 * Shows a single section title row: the left text holds the adapter's name, and the "more" view
 * gets a TypeTitleClickListener built around this adapter. The adapter is also a
 * View.OnClickListener. Its onClick passes the constructor's type and name to the listener field,
 * so a caller sets listener to learn which section's title was tapped. The row sits in a
 * one-column grid with a white background and small padding.
 */
package com.norleren.comic.app.component.accountcenter.vip.free.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.GridLayoutHelper

import comic.base.app.ui.component.account.center.vip.free.TypeTitleClickListener

import dmw.mangacat.app.R

import core.ui.kit.android.view.utils.UiUtils

class TypeTitleAdapter(val name: String, private val type: Int) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener{

    override fun onCreateLayoutHelper(): LayoutHelper {
        val gridLayoutHelper = GridLayoutHelper(1)
        val offset = UiUtils.dpToPx(8f).toInt()
        val gap = UiUtils.dpToPx(12f).toInt()
        gridLayoutHelper.hGap = gap
        gridLayoutHelper.vGap = gap
        // No aspect ratio is set, so the row takes the height of its item layout.
        gridLayoutHelper.setAspectRatio(Float.NaN)
        gridLayoutHelper.marginRight = offset
        // Gives 8dp on the sides and 4dp (offset / 2) at top and bottom, plus the 8dp right margin
        // set above.
        gridLayoutHelper.setPadding(offset, offset / 2, offset , offset / 2)
        gridLayoutHelper.setBgColor(-1)
        return gridLayoutHelper
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as FreeVipTitleHolder
        holder.run {
            leftText.text = name
            // A new listener on each bind keeps a recycled row pointing at this adapter.
            rightMore.setOnClickListener(TypeTitleClickListener(this@TypeTitleAdapter))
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
        // Same view type as TypeTitleMoreLoadMHAdapter, which inflates the same layout into the
        // same holder class.
        return 5
    }

    override fun onClick(v: View) {
        // Does nothing while listener is null.
        listener?.onTitleClick(type, name)
    }

    var listener: OnTitleClickListener? = null

    interface OnTitleClickListener {
        fun onTitleClick(type: Int, title: String)
    }

}
