/*
 * Settles nested scrolling by hand. On touch-down it claims the whole gesture from its ancestors,
 * then gives it back once the movement measured from the down point runs more across its scroll
 * axis than along it. Once it has given the gesture back, it does not claim it again within that
 * gesture.
 */
package elritix.io.component.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * A list that keeps its parent from taking the gesture while it is dragged along its own direction
 * (a horizontal banner inside a vertical page); a drag across that direction goes back to the parent.
 */
class NoConflictRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    private var downX = 0f
    private var downY = 0f

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = abs(ev.x - downX)
                val dy = abs(ev.y - downY)
                // A missing layout manager counts as a vertical list.
                val horizontal = layoutManager?.canScrollHorizontally() == true
                // Example for a horizontal list: down at (0,0), then a move to (10,30); dy 30 is
                // greater than dx 10, so the parent may take the vertical drag. A tie keeps the
                // gesture here.
                if (if (horizontal) dy > dx else dx > dy) {
                    parent?.requestDisallowInterceptTouchEvent(false)
                }
            }
            // Resetting on up and cancel leaves the parent free for the next gesture.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> parent?.requestDisallowInterceptTouchEvent(false)
        }
        return super.dispatchTouchEvent(ev)
    }
}
