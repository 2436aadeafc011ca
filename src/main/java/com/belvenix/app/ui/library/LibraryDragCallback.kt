/*
 * Lets rows of the library's shelf and folder adapters be dragged through ItemTouchHelper. Each
 * onMove step reorders the adapter's data through its own moveItem and keeps the latest source,
 * target and dragged view in public fields for other code to read after the drag.
 */
package com.belvenix.app.ui.library

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import androidx.recyclerview.widget.ItemTouchHelper
import com.chad.library.adapter.base.BaseQuickAdapter

class LibraryDragCallback(val adapter: BaseQuickAdapter<*, *>, val listener: LibraryFragment) : ItemTouchHelper.Callback() {
    var fromPosition = 0
    var toPosition = 0
    var itemView: View? = null
    var dragDistance = 0
    var tag = ""
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: ViewHolder): Int {
        // 15 combines ItemTouchHelper's UP, DOWN, LEFT and RIGHT flags, so grid rows drag in any
        // direction; 0 turns swiping off.
        return makeMovementFlags(15, 0)
    }

    /** Moves the dragged row in its adapter (shelf or folder list) and records the positions. */
    override fun onMove(recyclerView: RecyclerView, viewHolder: ViewHolder, target: ViewHolder): Boolean {
        // ItemTouchHelper calls onMove once per step of a drag, so these fields hold the last
        // single step, not the drag's first position.
        fromPosition = viewHolder.adapterPosition
        toPosition = target.adapterPosition
        itemView = viewHolder.itemView
        when (adapter) {
            is LibrarySelectAdapter -> adapter.moveItem(fromPosition, toPosition)
            is LibraryFolderBookAdapter -> adapter.moveItem(fromPosition, toPosition)
        }
        return true
    }

    /** Rows are not swiped (the swipe flags are 0). */
    override fun onSwiped(viewHolder: ViewHolder, direction: Int) {
    }
}
