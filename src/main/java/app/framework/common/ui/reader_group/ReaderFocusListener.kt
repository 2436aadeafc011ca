/*
 * Hides the soft keyboard when a view gains focus while the reader settings view is not on screen.
 */
package app.framework.common.ui.reader_group

import android.view.View
import group.deny.app.util.ToastUtils

class ReaderFocusListener(
    val fragment: WelvaNoFragment,
) : View.OnFocusChangeListener {
    override fun onFocusChange(
        v: View,
        hasFocus: Boolean,
    ) {
        if (hasFocus && !fragment.binding!!.readerSettingView.isShown) {
            ToastUtils.hideKeyboard(v)
        }
    }
}
