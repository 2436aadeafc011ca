/*
 * Opens the chapter download management screen from the library more-dialog.
 */
package com.belvenix.app.ui.library

import com.belvenix.app.ui.library.dialog.LibraryMoreDialog
import navigation.ActivityNavigator

/**
 * 更多弹窗中打开章节下载管理
 */
internal class OpenChapterDownloadAction(
    private val dialog: LibraryMoreDialog,
) : () -> Unit {
    override fun invoke() {
        // requireContext throws IllegalStateException if the dialog is not attached to a context.
        ActivityNavigator.openChapterDownloadManage(
            dialog.requireContext(),
            0,
        )
    }
}
