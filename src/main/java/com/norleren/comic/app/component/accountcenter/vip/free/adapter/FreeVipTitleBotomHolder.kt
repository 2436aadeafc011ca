/*
 * Holds only the item view and caches no child views.
 */
package com.norleren.comic.app.component.accountcenter.vip.free.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class FreeVipTitleBotomHolder (
    view:View
):RecyclerView.ViewHolder(view)
