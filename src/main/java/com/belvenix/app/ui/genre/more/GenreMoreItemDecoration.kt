/*
 * Adds spacing around the book cards of two list screens, chosen by kind: 0 for a
 * GenreMoreFragment host and any other value for a TagBookListFragment host. Every card gets
 * bottom and side gaps. The first card also gets a top gap, but only while the host's filter group
 * is not visible.
 */
package com.belvenix.app.ui.genre.more

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.android.billingclient.api.c0_2
import com.belvenix.app.BaseBindingFragment
import com.velnolor.app.ui.home.tag.TagBookListFragment

class GenreMoreItemDecoration(val host: BaseBindingFragment<*>, val kind: Int) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // kind must match the host's real type, because the cast below throws a ClassCastException
        // otherwise.
        if (kind == 0) {
            if (parent.getChildAdapterPosition(view) == 0) {
                val tagViewVisible = (host as GenreMoreFragment).binding.filterGroup.visibility == View.VISIBLE
                if(!tagViewVisible){
                    outRect.top = c0_2.d(14f).toInt()
                }
            }
            outRect.bottom = c0_2.d(14f).toInt()
            outRect.left = c0_2.d(20f).toInt()
            outRect.right = c0_2.d(20f).toInt()
        } else {
            // Only this branch calls the base method first, which zeroes the rect before the fixed
            // gaps are set.
            super.getItemOffsets(outRect,view,parent,state)
            if (parent.getChildAdapterPosition(view) == 0) {
                val tagViewVisible = (host as TagBookListFragment).binding.filterGroup.visibility == View.VISIBLE
                if(!tagViewVisible){
                    outRect.top = c0_2.d(15f).toInt()
                }
            }
            outRect.bottom = c0_2.d(15f).toInt()
            outRect.left = c0_2.d(20f).toInt()
            outRect.right = c0_2.d(20f).toInt()
        }
    }
}
