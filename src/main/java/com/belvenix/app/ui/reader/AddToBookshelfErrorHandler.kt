/*
 * Error callback that derives an error code from the Throwable through JsonWriteHelper.
 */
package com.belvenix.app.ui.reader

import app.framework.common.ui.reader_group.JsonWriteHelper

internal class AddToBookshelfErrorHandler(private val viewModel: BookReaderViewModel2) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // The same throwable is passed as both arguments, and only a code of -3 enters the branch.
        if (JsonWriteHelper.errorCode(throwable, throwable) == -3) {
        }
    }
}
