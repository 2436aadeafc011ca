package com.belvenix.app.ui.bookdetail

class DownloadClickAction(private val fragment: BookDetailFragment) : (Unit) -> Unit {
    /**
     * The download runs only through checkAndRun, never directly from the click.
     */
    override fun invoke(p1: Unit) {
        // Request code 666; the download action runs once the check passes
        fragment.checkAndRun(666, onSuccess = DownloadAction(fragment))
    }
}
