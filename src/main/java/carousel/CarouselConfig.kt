/*
 * Holds one set of dp spacings under three naming schemes. The padding, spacing and gap properties
 * read and write the same six fields, so setting startPadding also changes leftSpace and startGap.
 * Both decorations read these fields on every layout pass, so a change takes effect on the next
 * relayout.
 */
package carousel

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * The spacing of a list's items, in dp: the outer edges (left, right, top, bottom) and the gaps
 * between neighbouring items (horizontal between columns, vertical between rows). kind 0 is a
 * vertical list or grid. Written from its callers (the read history list).
 */
class CarouselConfig(val kind: Int) {
    var leftSpace = 0
    var rightSpace = 0
    var topSpace = 0
    var bottomSpace = 0
    var horizontalSpace = 0
    var verticalSpace = 0

    // The same spaces under the names of a horizontal carousel (the payment sku row): the start and
    // end edges, the gap between items, and how far the first item is shifted in.
    var startPadding: Int
        get() = leftSpace
        set(value) {
            leftSpace = value
        }
    var endPadding: Int
        get() = rightSpace
        set(value) {
            rightSpace = value
        }
    var topPadding: Int
        get() = topSpace
        set(value) {
            topSpace = value
        }
    var bottomPadding: Int
        get() = bottomSpace
        set(value) {
            bottomSpace = value
        }
    /**
     * Shares horizontalSpace, which CarouselDecoration uses as the gap between grid columns.
     */
    var itemSpacing: Int
        get() = horizontalSpace
        set(value) {
            horizontalSpace = value
        }
    /**
     * A field of its own, read only by CarouselItemDecoration for the first item.
     */
    var offset = 0

    // The genre row's names for the same spaces (its first and last item's edge, the gap between rows).
    var startGap: Int
        get() = leftSpace
        set(value) {
            leftSpace = value
        }
    var endGap: Int
        get() = rightSpace
        set(value) {
            rightSpace = value
        }
    /**
     * Shares verticalSpace, the gap between rows.
     */
    var verticalGap: Int
        get() = verticalSpace
        set(value) {
            verticalSpace = value
        }
}

/**
 * Spaces a vertical list or grid as its [CarouselConfig] says: the first and last columns and
 * rows get the outer edges, neighbours are kept the gap apart.
 */
class CarouselDecoration(private val config: CarouselConfig) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // A view not bound to an adapter item, for example one being removed, keeps the zero
        // insets RecyclerView starts with.
        if (position == RecyclerView.NO_POSITION) return
        val density = parent.resources.displayMetrics.density
        // Rounds to the nearest pixel: 5 dp at density 2.75 is 13.75, plus 0.5 is 14.25, truncated
        // to 14.
        fun px(dp: Int) = (dp * density + 0.5f).toInt()
        // Layout managers other than a grid count as one column, so every item is its own row and
        // gets both side edges.
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        // Assumes every item spans one column. For example, with 3 columns, position 7 is row 2,
        // column 1.
        val column = position % spanCount
        val row = position / spanCount
        // For example, 8 items in 3 columns give (8-1)/3 = 2.
        val lastRow = (state.itemCount - 1) / spanCount
        // Inner sides get half the gap each, so neighbours add up to the full gap. For example, 10
        // dp at density 2 is 20 px, or 10 px per side.
        outRect.left = if (column == 0) px(config.leftSpace) else px(config.horizontalSpace) / 2
        outRect.right = if (column == spanCount - 1) px(config.rightSpace) else px(config.horizontalSpace) / 2
        outRect.top = if (row == 0) px(config.topSpace) else px(config.verticalSpace) / 2
        outRect.bottom = if (row == lastRow) px(config.bottomSpace) else px(config.verticalSpace) / 2
    }
}
