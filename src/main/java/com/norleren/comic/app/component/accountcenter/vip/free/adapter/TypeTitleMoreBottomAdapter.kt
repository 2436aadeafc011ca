/*
 * Adds one fixed footer row, inflated from the bottom layout, in a one-column grid below the
 * section. Nothing is bound, so the row shows only what its layout holds. Margins of 12dp sit
 * above, below and to the left of it.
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

class TypeTitleMoreBottomAdapter : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateLayoutHelper(): LayoutHelper {
        // Typed as BaseLayoutHelper because only margin setters are used.
        val linearLayoutHelper: BaseLayoutHelper = GridLayoutHelper(1)
        val offset = UiUtils.dpToPx(12f).toInt()
        linearLayoutHelper.marginTop = offset
        linearLayoutHelper.marginBottom = offset
        linearLayoutHelper.marginLeft = offset
        return linearLayoutHelper
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Binds no data; the cast throws ClassCastException if a holder of another class arrives.
        holder as FreeVipTitleBotomHolder
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_user_vip_free_bottom, parent, false)
        return FreeVipTitleBotomHolder(itemView)
    }

    override fun getItemCount(): Int {
        return 1
    }

    override fun getItemViewType(position: Int): Int {
        // Differs from the types used by the title rows (5) and the top rows (1000).
        return 1001
    }
}
