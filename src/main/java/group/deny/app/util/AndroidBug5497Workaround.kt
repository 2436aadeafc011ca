/*
 * layoutAction fits the content parent's first child to the window's visible display frame,
 * setting its height and bounds only when the frame's bottom differs from lastBottom.
 */
package group.deny.app.util

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity

class AndroidBug5497Workaround(activity: FragmentActivity) {

  var contentParent: ViewGroup? = activity
      .findViewById<View>(android.R.id.content) as ViewGroup
  var contentChild: View? = contentParent!!.getChildAt(0)
  /**
   * The cast requires the child to sit in FrameLayout parameters.
   */
  val contentLayoutParams = contentChild!!.layoutParams as FrameLayout.LayoutParams

  val visibleFrame = Rect()
  var viewTreeObserver: ViewTreeObserver? = null

  /**
   * Starts at 0, so any nonzero bottom is applied on the first run.
   */
  var lastBottom = 0

  // Resizes the content child to the visible display frame whenever its bottom changes
  val layoutAction = {
    contentParent?.getWindowVisibleDisplayFrame(visibleFrame)
    val bottom = visibleFrame.bottom
    if (bottom != lastBottom) {
      contentLayoutParams.height = bottom
      contentChild?.layout(visibleFrame.left, visibleFrame.top, visibleFrame.right, bottom)
      contentChild?.requestLayout()
      lastBottom = bottom
    }
  }
}
