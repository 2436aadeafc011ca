package com.belvenix.app.ui.library

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder as b2_2
import androidx.recyclerview.widget.ItemTouchHelper.Callback as g0_2
import com.chad.library.adapter.base.BaseQuickAdapter

class LibraryDragCallback(val adapter: BaseQuickAdapter<*, *>, val listener: LibraryFragment) : g0_2() {
    var fromPosition = 0
    var toPosition = 0
    var itemView: View? = null
    var dragDistance = 0
    var tag = ""
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: b2_2): Int {
        // Every row, book or folder, gets the same flags. The swipe argument 0 gives no swipe
        // direction.
        return makeMovementFlags(15, 0)
    }

    /** Moves the dragged row in its adapter (shelf or folder list) and records the positions. */
    override fun onMove(recyclerView: RecyclerView, viewHolder: b2_2, target: b2_2): Boolean {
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
    override fun onSwiped(viewHolder: b2_2, direction: Int) {
    }
}
