/*
 * Spaces a single row by putting each inner gap wholly on an item's left side rather than
 * splitting it.
 */
package carousel

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces a horizontal row as its [CarouselConfig] says, in dp: the first item starts at the start
 * edge plus the offset, the last ends at the end edge, neighbours are kept the item gap apart, and
 * every item gets the top and bottom edges.
 */
class CarouselItemDecoration(private val config: CarouselConfig) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val density = parent.resources.displayMetrics.density
        fun px(dp: Int) = (dp * density + 0.5f).toInt()
        // Only the first item gets startPadding plus offset; for example, 16 + 4 dp at density 2
        // gives 40 px. Others get the full itemSpacing on the left.
        outRect.left = if (position == 0) px(config.startPadding + config.offset) else px(config.itemSpacing)
        // Only the last item gets a right inset; a lone item gets both edges.
        outRect.right = if (position == state.itemCount - 1) px(config.endPadding) else 0
        outRect.top = px(config.topPadding)
        outRect.bottom = px(config.bottomPadding)
    }
}
