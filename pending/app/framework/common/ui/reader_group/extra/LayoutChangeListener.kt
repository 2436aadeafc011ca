/*
 * Reacts to layout changes in one of two modes picked by kind: for a payment list it shows a
 * bottom marker while more content lies below, and for a carousel it queues a snap task when the
 * view's bounds move.
 */
package app.framework.common.ui.reader_group.extra

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.PaymentBinding
import com.google.android.material.carousel.CarouselLayoutManager
import tasks.CarouselSnapTask

class LayoutChangeListener(
    val target: Any,
    val kind: Int // 0 = payment bottom mark, otherwise carousel layout change
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        when (kind) {
            0 -> {
                val mBinding = target as PaymentBinding
                val recyclerView = view as? RecyclerView ?: return
                // canScrollVertically(1) is true while content remains below the visible area;
                // this listener only ever makes the marker visible and never hides it again.
                if (recyclerView.canScrollVertically(1)) {
                    mBinding.paymentBottomMark.visibility = View.VISIBLE
                }
            }
            else -> {
                val layoutManager = target as CarouselLayoutManager
                if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
                    // Posting defers the snap until after the current layout pass, and it only
                    // happens when at least one edge actually moved.
                    view?.post(CarouselSnapTask(layoutManager, 3))
                }
            }
        }
    }
}
