/*
 * Callback that passes a loaded book extension straight to the fragment's controller for display.
 */
package com.belvenix.app.ui.bookdetail

import app.model.NewBook as BookExtension

class EnsureSubscribeExtensionAction(private val fragment: BookDetailFragment) :
    (BookExtension) -> Unit {
    override fun invoke(extension: BookExtension) {
        fragment.controller.setBookExtension(extension)
    }
}
