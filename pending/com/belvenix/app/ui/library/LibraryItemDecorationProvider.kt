/*
 * Supplies a new LibraryItemDecoration on each call.
 */
package com.belvenix.app.ui.library

object LibraryItemDecorationProvider : () -> LibraryItemDecoration {

    override fun invoke(): LibraryItemDecoration = LibraryItemDecoration()
}
