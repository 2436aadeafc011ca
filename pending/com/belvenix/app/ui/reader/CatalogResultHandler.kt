/*
 * Callback that receives a CostBookState holding a chapter list, bound to the BookReaderViewModel2
 * it was built with.
 */
package com.belvenix.app.ui.reader

import model.Chapter
import state.CostBookState

internal class CatalogResultHandler(private val viewModel: BookReaderViewModel2) : (CostBookState<List<Chapter>>) -> Unit {
    override fun invoke(t: CostBookState<List<Chapter>>) {
    }
}
