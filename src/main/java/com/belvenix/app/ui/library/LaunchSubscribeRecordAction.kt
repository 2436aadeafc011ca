/*
 * Opens the subscription record screen by passing OpenSubscribeRecordAction to fragment.runChecked
 * as its success callback. Whether that callback runs is decided by runChecked.
 */
package com.belvenix.app.ui.library

import com.belvenix.app.runChecked
import com.belvenix.app.ui.library.dialog.LibraryMoreDialog

/**
 * 更多弹窗中打开订阅记录
 */
internal class LaunchSubscribeRecordAction(
    private val fragment: LibraryFragment,
    private val dialog: LibraryMoreDialog,
) : () -> Unit {
    override fun invoke() {
        fragment.runChecked(
            success = OpenSubscribeRecordAction(dialog),
        )
    }
}
