/*
 * When a dialog is cancelled, the reader is closed unless the fragment reports that it can close.
 */
package app.framework.common.ui.reader_group

import android.content.DialogInterface

class WelvaNoCancelListener(private val fragment: WelvaNoFragment) :
    DialogInterface.OnCancelListener {
    override fun onCancel(di: DialogInterface) {
        if (!fragment.canClose())
            fragment.finishReader()
    }
}
