/*
 * An image view for a dialog's cover that sorts taps by where they land. On each touch-down it
 * scales the point to fractions of its size and checks the cancel area first, then the confirm
 * area; a hit acts on the dialog held by dialogHolder and consumes the event. Both areas and
 * dialogHolder must be set before the first touch-down, since the areas are lateinit and the
 * holder is force-unwrapped.
 */
package group.deny.app.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.work.impl.model.l_2
import com.belvenix.app.ActiveItemRunnable
import com.belvenix.app.view.actiondialog.MultiTypeActionDialog
import group.deny.app.analytics.SensorsAnalytics
import useraction.UserActionPopActionDetail
import app.binding.UserActionCoverBinding

class AreaClickView constructor(context: Context, attr: AttributeSet?) : AppCompatImageView(context, attr) {

    private lateinit var mCancelArea: RectF
    private lateinit var mConfirmArea: RectF
    var dialogHolder: l_2? = null

    /** The cancel and confirm areas, as fractions (0 to 1) of the view's width and height. */
    var cancelArea: RectF
        get() = mCancelArea
        set(value) {
            mCancelArea = value
        }

    var confirmArea: RectF
        get() = mConfirmArea
        set(value) {
            mConfirmArea = value
        }

    /** The tap handler a dialog sets: the view's click listener. */
    var listener: View.OnClickListener? = null
        set(value) {
            field = value
            setOnClickListener(value)
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            val x = event.x
            val y = event.y

            // Dividing by width and height makes the test size-independent: a tap at (300, 100) in
            // a 600 by 400 view checks the point (0.5, 0.25).
            if (mCancelArea.contains(x / width, y / height)) {
                val holder = dialogHolder!!
                val dialog = holder.dialog as MultiTypeActionDialog
                val binding = dialog.mBinding as UserActionCoverBinding
                val imageView = binding.userActionCover
                dialog.dismiss()
                val confirmCallback = dialog.confirmCallback as ActiveItemRunnable?
                confirmCallback?.onClick(imageView)
                return true
            } else if (mConfirmArea.contains(x / width, y / height)) {
                val holder = dialogHolder!!
                val dialog = holder.dialog as MultiTypeActionDialog
                val binding = dialog.mBinding as UserActionCoverBinding
                val imageView = binding.userActionCover
                dialog.onConfirmClick(imageView)

                // After the dialog's own confirm handling, the popup click is reported to
                // analytics with the holder's detail; this cast throws if detail is of another
                // type.
                val detail = holder.detail as UserActionPopActionDetail
                SensorsAnalytics.trackPopupClick(detail.id.toString(),
                    "2",
                    detail.popPosition,
                    detail.eventId,
                    detail.groupId)
                return true
            } else {
                dialogHolder!!
            }
        }
        // Other actions, and touch-downs outside both areas, fall through to the image view's
        // default handling, which can run the click listener.
        return super.onTouchEvent(event)
    }
}
