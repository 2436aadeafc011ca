/*
 * Sets left and right offsets for RecyclerView items by adapter position, and mode picks one of
 * three spacing schemes. The items list is used only for its size, to spot the last position. Each
 * branch first calls the base getItemOffsets, which leaves the rect at zero, so any side not set
 * here stays zero.
 */
package app.framework.common.ui.reader_group.payment

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.c0_2

class PaymentItemDecoration(private val items: List<Any>, private val mode: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {

        when(mode) {
            0 -> {
                super.getItemOffsets(outRect, view, parent, state)
                val position = parent.getChildAdapterPosition(view)
                when (position) {
                    // In mode 0 the when takes only the first match. A lone item is at position 0
                    // and is also the last, so it gets the left 20 but no right offset.
                    0 -> {
                        outRect.left = c0_2.d(20).toInt()
                    }
                    items.size - 1 -> {
                        outRect.left = c0_2.d(14).toInt()
                        outRect.right = c0_2.d(20).toInt()
                    }
                    else -> {
                        outRect.left = c0_2.d(14).toInt()
                    }
                }
            }
            1 -> {
                super.getItemOffsets(outRect, view, parent, state)
                val position = parent.getChildAdapterPosition(view)
                when (position) {
                    0 -> {
                        outRect.left = c0_2.d(24).toInt()
                    }
                    else -> {
                        outRect.left = c0_2.d(14).toInt()
                    }
                }

                // Here the right offset is checked apart from the left, so a single item gets
                // both. An unattached view reports NO_POSITION (-1), falls into else and gets the
                // left 14.
                if (position == items.size - 1) {
                    outRect.right = c0_2.d(20).toInt()
                }
            }
            else -> {
                super.getItemOffsets(outRect, view, parent, state)
                val position = parent.getChildAdapterPosition(view)
                when (position) {
                    0 -> {
                        outRect.left = c0_2.d(20).toInt()
                    }
                    else -> {
                        outRect.left = c0_2.d(14).toInt()
                    }
                }

                if (position == items.size - 1) {
                    outRect.right = c0_2.d(20).toInt()
                }
                // Only the fallback mode adds a bottom offset, and it adds it to every item.
                outRect.bottom = c0_2.d(10).toInt()
            }
        }
    }


}
