/*
 * Action 0 runs the dialog's leftClickCallback, any other value its rightClickCallback; the dialog
 * is dismissed after the callback, or directly when it is null.
 */
package com.belvenix.app.ui.settings

import android.view.View

class DialogButtonClickListener(
	private val dialog: CommonTwoDialog,
	private val action: Int
): View.OnClickListener {
	override fun onClick(view: View) {
		if (action == 0) {
			dialog.let {
				it.leftClickCallback?.invoke()
				it.dismiss()
			}
		} else {
			dialog.let {
				it.rightClickCallback?.invoke()
				it.dismiss()
			}
		}
	}
}
