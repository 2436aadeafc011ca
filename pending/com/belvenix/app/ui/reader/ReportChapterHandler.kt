/*
 * Callback receiving a CostBookState that wraps a ComplaintChapter, tied to the reader view model
 * it was created with.
 */
package com.belvenix.app.ui.reader

import app.model.ComplaintChapter
import state.CostBookState

internal class ReportChapterHandler(private val viewModel: BookReaderViewModel2) : (CostBookState<ComplaintChapter>) -> Unit {
    override fun invoke(t: CostBookState<ComplaintChapter>) {
    }
}
