/*
 * Returns true from every long click, so the click counts as handled and no other long-click
 * handling follows.
 */
package carousel

import android.view.View

/**
 * Long-click listener that consumes the long click so nothing else reacts to it; the type number
 * says which caller set it.
 */
class ConsumeLongClickListener(private val type: Int) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean = true
}
