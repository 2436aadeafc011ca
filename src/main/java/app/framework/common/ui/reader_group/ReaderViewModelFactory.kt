package app.framework.common.ui.reader_group

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Builds the reader's view model for book [bookId], opened at chapter [chapterId] (mode 0). */
class ReaderViewModelFactory(private val bookId: Int, private val chapterId: Int, private val mode: Int) :
    ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (mode == 0 && modelClass.isAssignableFrom(ReaderViewModel::class.java)) {
            return ReaderViewModel(bookId, chapterId) as T
        }
        if (mode == 2 && modelClass.isAssignableFrom(com.belvenix.app.ui.download.DownloadViewModel::class.java)) {
            return com.belvenix.app.ui.download.DownloadViewModel(bookId, chapterId) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
