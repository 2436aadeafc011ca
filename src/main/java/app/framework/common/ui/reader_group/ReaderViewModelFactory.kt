/*
 * The reader's view-model factory, shared by several screens. The mode given at construction picks
 * which view model create may return, and the two ids are passed straight through.
 */
package app.framework.common.ui.reader_group

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Builds the reader's view model for book [bookId], opened at chapter [chapterId] (mode 0). */
class ReaderViewModelFactory(private val bookId: Int, private val chapterId: Int, private val mode: Int) :
    ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Both the mode and the requested class must match. A matching class asked for under the
        // wrong mode falls through to the exception below.
        if (mode == 0 && modelClass.isAssignableFrom(ReaderViewModel::class.java)) {
            return ReaderViewModel(bookId, chapterId) as T
        }
        // mode 1: the same-author page, chapterId carrying its is_get_current_book flag
        if (mode == 1 && modelClass.isAssignableFrom(app.framework.common.ui.reader_group.sameauthor.SameAuthorViewModel::class.java)) {
            return app.framework.common.ui.reader_group.sameauthor.SameAuthorViewModel(
                group.deny.belvenix.injection.Injection.provideSearchRepository(), bookId, chapterId) as T
        }
        // Mode 2 builds the download view model from the same book id and chapter id.
        if (mode == 2 && modelClass.isAssignableFrom(com.belvenix.app.ui.download.DownloadViewModel::class.java)) {
            return com.belvenix.app.ui.download.DownloadViewModel(bookId, chapterId) as T
        }
        // Thrown for any mode outside 0 to 2, and for a class that does not fit the mode.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
