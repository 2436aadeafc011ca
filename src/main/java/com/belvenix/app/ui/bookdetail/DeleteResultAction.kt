/*
 * Ignores the boolean it receives and always calls ParcelReader.refresh().
 */
package com.belvenix.app.ui.bookdetail

import app.work.util.ParcelReader

object DeleteResultAction : (Boolean) -> Unit{
    override fun invoke(p1: Boolean) {
        ParcelReader.refresh()
    }
}
