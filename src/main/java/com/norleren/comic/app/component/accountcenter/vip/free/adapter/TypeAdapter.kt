/*
 * Empty abstract base that pins the DelegateAdapter.Adapter holder type to
 * RecyclerView.ViewHolder.
 */
package com.norleren.comic.app.component.accountcenter.vip.free.adapter

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.DelegateAdapter

abstract class TypeAdapter : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

}
