/*
 * Starts a chapter download using the fragment's book name and id. A non-numeric bookId makes
 * toInt() throw.
 */
package com.belvenix.app.ui.bookdetail

import com.google.android.gms.measurement.internal.z_2

class DownloadAction(private val fragment: BookDetailFragment) : () -> Unit {
    override fun invoke() {
        z_2.startChapterDownload(
            fragment.requireContext(),
            fragment.book?.name,
            fragment.bookId.toInt()
        )
    }
}
