/*
 * Passes the layout manager and the flags true and false to DelegateAdapter. pageSize defaults to
 * 20, and the attach override only calls super.
 */
package com.norleren.comic.app.component.accountcenter.vip.free.adapter

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager

class RecommendDelegateAdapter(layoutManager: VirtualLayoutManager?) :
    DelegateAdapter(layoutManager,true,false) {
    var pageSize = 20

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
    }

}
