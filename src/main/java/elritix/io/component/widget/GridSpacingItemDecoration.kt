/*
 * Adds grid spacing between the cells of a RecyclerView. The values are set in dp on
 * SpacingParams, and its build method creates the decoration. For each child, getItemOffsets works
 * out the column and splits the edge and spacing widths across the columns. First-row items get
 * their own top offset, and last-row items get a bottom offset. Offsets are only set when the
 * layout manager is a GridLayoutManager.
 */
package elritix.io.component.widget

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import core.ui.kit.android.view.utils.UiUtils

class GridSpacingItemDecoration private constructor(private val params: SpacingParams) : RecyclerView
.ItemDecoration() {
    // All fields are in dp; getItemOffsets converts them to pixels with UiUtils.dpToPx each time.
    class SpacingParams {
        var rowTop = 0
        var spacing = 0
        var bottom = 0
        var edge = 0
        var firstRowTop = 0
        fun build(): GridSpacingItemDecoration {
            return GridSpacingItemDecoration(this)
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val layoutManager = parent.layoutManager
        val itemCount = parent.adapter?.itemCount ?: 0
        if (layoutManager is GridLayoutManager) {
            val spanCount = layoutManager.spanCount
            val position = parent.getChildAdapterPosition(view)
            // Treats every item as one span wide.
            val column = position % spanCount
            val edge = UiUtils.dpToPx(params.edge)
            val spacing = UiUtils.dpToPx(params.spacing)
            // Left and right offsets are split so every cell gives up the same width and adjacent
            // cells leave a gap of spacing. For example, with 3 spans, edge 10 and spacing 8 (in
            // px), each cell gives up 12: left/right are 10/2, 6/6 and 2/10.
            outRect.left = (edge + (spacing - (edge * 2 + ((spanCount - 1) * spacing)) /
                    spanCount) * column).toInt()
            outRect.right = ((edge * 2 + ((spanCount - 1) * spacing)) * (column + 1) /
                    spanCount - spacing * column - edge).toInt()
            outRect.top = UiUtils.dpToPx(
                    if (position < spanCount) {
                        params.firstRowTop
                    } else {
                        params.rowTop
                    }
            ).toInt()

            // Only items in the last row (including a partially filled one) get the bottom spacing
            if (position >= ((itemCount + spanCount - 1) / spanCount - 1) * spanCount) {
                outRect.bottom = UiUtils.dpToPx(params.bottom).toInt()
            }
        }
    }
}
