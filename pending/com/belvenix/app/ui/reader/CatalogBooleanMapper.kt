/*
 * Maps a Boolean to a ChapterSource for the reader view model. A private companion helper turns a
 * Throwable into a CostBookState that carries an ErrorState2.
 */
package com.belvenix.app.ui.reader

import com.elritix.common.exception.ResolvedErrorException
import model.Chapter
import source.ChapterSource
import state.CostBookState
import state.ErrorState2

internal class CatalogBooleanMapper(private val viewModel: BookReaderViewModel2) : (Boolean) -> ChapterSource {
    override fun invoke(it: Boolean): ChapterSource = TODO()

    companion object {
        // Turns a failed catalog request into an error state without data.
        private fun errorState(it: Throwable): CostBookState<List<Chapter>> {
            // The Throwable is converted into a ResolvedErrorException, and its code and desc are
            // what ErrorState2 receives.
            val e: ResolvedErrorException = org.spongycastle.i18n.a_2.o(it)
            val code = e.code
            val desc = e.desc
            return CostBookState(ErrorState2(code, desc), null)
        }
    }
}
