/*
 * Creates a new LibraryDeleteDialog on each call.
 */
package com.belvenix.app.ui.library

import com.belvenix.app.ui.library.dialog.LibraryDeleteDialog

object LibraryDeleteDialogProvider : () -> LibraryDeleteDialog {

    override fun invoke(): LibraryDeleteDialog = LibraryDeleteDialog()
}
