package com.belvenix.app.ui.library

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.b2_2
import androidx.recyclerview.widget.g0_2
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

    
}
