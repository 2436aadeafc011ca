/*
 * Consumes back-key events, both the press and the release, and lets every other key reach the
 * dialog as usual.
 */
package com.belvenix.app.ui.splash

import android.content.DialogInterface
import android.view.KeyEvent

/** Swallows the back key, so the privacy agreement dialog is left only through its buttons. */
class BackKeyListener : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean =
        keyCode == KeyEvent.KEYCODE_BACK
}
