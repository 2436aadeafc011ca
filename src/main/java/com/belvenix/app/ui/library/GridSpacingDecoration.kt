/*
 * Offsets the cells of a GridLayoutManager so every column gets the same total horizontal inset,
 * with outer margins and inner gaps equal; other layout managers keep the default offsets.
 */
package com.belvenix.app.ui.library

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.c0_2

class GridSpacingDecoration: RecyclerView.ItemDecoration() {
    var includeHeader = false
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val layoutManager = parent.layoutManager
        if (layoutManager is GridLayoutManager) {
            val spanCount = layoutManager.spanCount
            var position = parent.getChildAdapterPosition(view)
            // With includeHeader, adapter position 0 gets no offsets and later positions shift
            // down one, so column counting starts at the first grid cell.
            if (position == 0 && includeHeader) return
            if (includeHeader) position--
            val column = position % spanCount

            val verticalSpacing = c0_2.d(19.0F)
            // 设置水平间距
            val horizontalSpacing = c0_2.d(19.0F)

            // Both spacings are the same value s; with s=30 and 3 spans each cell gets 40 in
            // total, columns 0,1,2 get left 30,20,10 and right 10,20,30, so edges and gaps are all
            // 30.
            outRect.left = (horizontalSpacing + column * (verticalSpacing - ((horizontalSpacing * 2 + verticalSpacing * (spanCount - 1)) / spanCount))).toInt()
            outRect.right = ((horizontalSpacing * 2 + verticalSpacing * (spanCount - 1)) * (column + 1) / spanCount - column * verticalSpacing - horizontalSpacing).toInt()
            outRect.bottom = c0_2.d(12.0F).toInt() // 设置底部间距
        }
    }
}
