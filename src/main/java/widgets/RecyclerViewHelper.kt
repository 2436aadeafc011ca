/*
 * A LinearSnapHelper subclass that overrides the two hooks LinearSnapHelper's snapping loop asks
 * for: the distance to scroll to the chosen view, and the adapter position a fling should end on.
 * attach binds it to a list.
 */
package widgets

import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Snaps a scrolled list to an item: to the item's start edge when [snapToStart], else to its centre;
 * a fling moves at most [maxFlingItems] items from the one in place.
 */
class RecyclerViewHelper(private val snapToStart: Boolean, private val maxFlingItems: Int) : LinearSnapHelper() {

    fun attach(recyclerView: RecyclerView) = attachToRecyclerView(recyclerView)

    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: android.view.View): IntArray? {
        // Centre snapping is the base class's own rule; only start-edge snapping is worked out
        // here.
        if (!snapToStart) return super.calculateDistanceToFinalSnap(layoutManager, targetView)
        // This is the offset of the decorated left edge from the padded start. For example, left
        // 40 with paddingLeft 16 scrolls 24 px.
        val x = if (layoutManager.canScrollHorizontally()) layoutManager.getDecoratedLeft(targetView) - layoutManager.paddingLeft else 0
        val y = if (layoutManager.canScrollVertically()) layoutManager.getDecoratedTop(targetView) - layoutManager.paddingTop else 0
        return intArrayOf(x, y)
    }

    override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager, velocityX: Int, velocityY: Int): Int {
        val target = super.findTargetSnapPosition(layoutManager, velocityX, velocityY)
        val snapView = findSnapView(layoutManager) ?: return target
        // With no fling target there is nothing to clamp, so NO_POSITION passes through unchanged.
        if (target == RecyclerView.NO_POSITION) return target
        val current = layoutManager.getPosition(snapView)
        // For example, current 10 and maxFlingItems 2 turn a target of 15 into 12, and a target of
        // 7 into 8. A negative maxFlingItems makes coerceIn throw.
        return target.coerceIn(current - maxFlingItems, current + maxFlingItems)
    }
}
