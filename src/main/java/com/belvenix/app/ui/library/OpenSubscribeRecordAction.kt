/*
 * Starts SubscribeRecordActivity using the more-dialog's context.
 */
package com.belvenix.app.ui.library

import android.content.Intent
import com.belvenix.app.ui.library.dialog.LibraryMoreDialog
import com.belvenix.app.ui.subscribe.record.SubscribeRecordActivity

/**
 * 更多弹窗中打开订阅记录页面
 */
internal class OpenSubscribeRecordAction(
    private val dialog: LibraryMoreDialog,
) : () -> Unit {
    override fun invoke() {
        // Both requireContext calls throw IllegalStateException if the dialog has no attached
        // context, so this must run while the dialog is attached.
        dialog.requireContext().startActivity(
            Intent(
                dialog.requireContext(),
                SubscribeRecordActivity::class.java,
            )
        )
    }
}
