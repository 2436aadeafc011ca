/*
 * Sets a view's bottom padding to the bottom inset, keeps its other padding, and returns the
 * insets without consuming them.
 */
package app.framework.common.ui.reader_group

import android.os.Build
import android.view.View
import android.view.WindowInsets

class BottomInsetsListener : View.OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
        // Q is API 29, so from API 30 only the navigation bar inset is used; API 29 and below fall
        // back to the system window bottom inset.
        val bottom =
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                insets.getInsets(WindowInsets.Type.navigationBars()).bottom
            } else {
                insets.systemWindowInsetBottom
            }
        v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, bottom);

        return insets
    }
}
