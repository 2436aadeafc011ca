/*
 * On each layout pass, types 0 and 1 just run target as a function; any other type treats target
 * as a ContainerDialog and caps its window height at 80% of screen height.
 */
package group.deny.app.util

import android.view.ViewTreeObserver
import com.belvenix.app.view.actiondialog.ContainerDialog

class GlobalLayoutCallback(
  val target: Any,
  val type: Int
) : ViewTreeObserver.OnGlobalLayoutListener {
  override fun onGlobalLayout() = when (type) {
    0 -> (target as () -> Unit).invoke()
    1 -> (target as () -> Unit).invoke()
    else -> {
      with(target as ContainerDialog) {
        // For example, 2000 px screen height gives a 1600 px limit.
        val heightLimit = (context.resources.displayMetrics.heightPixels * 0.8).toInt()
        val currentHeight = contentView.height
        if (currentHeight > heightLimit) {
          if (unusedCounter != heightLimit) {
            unusedCounter = heightLimit
            window?.let { window ->
              with(window.attributes) {
                if (heightLimit > 0) height = heightLimit
                window.attributes = this
              }
            }
          }
        }
      }
    }
  }
}
