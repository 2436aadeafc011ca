/*
 * Adds the window's top system inset to this layout's existing top padding, but only on the first
 * inset pass it sees.
 */
package group.deny.app.reader

import android.content.Context
import android.util.AttributeSet
import android.view.WindowInsets
import android.widget.LinearLayout

class InsetsHeaderLayout constructor(
  context: Context?, attrs: AttributeSet?
) : LinearLayout(context, attrs) {

  var insetsApplied: Boolean = false

  override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
    if (insetsApplied.not()) {
      // Now true, so later passes never stack the inset again.
      insetsApplied = insetsApplied.not()
      val newPadding = insets.systemWindowInsetTop
      setPadding(paddingLeft, paddingTop + newPadding, paddingRight, paddingBottom)
    }
    return super.onApplyWindowInsets(insets)
  }
}
