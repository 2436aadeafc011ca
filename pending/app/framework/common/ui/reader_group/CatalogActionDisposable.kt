/*
 * Loads the book's chapter list in the requested order and maps it through
 * CatalogActionListMapper. Any error becomes an error Resource with null data, so the stream does
 * not end.
 */
package app.framework.common.ui.reader_group

import ae.RxSource
import com.google.android.play.core.appupdate.d_2
import md.Resource
import md.ResourceState
import pc.ChapterItem

internal class CatalogActionDisposable(
    private val model: BookReaderViewModel
) : (Boolean) -> RxSource<out Resource<List<ChapterItem>>> {

    override fun invoke(isDesc: Boolean) =
        model.bookRepository.loadChapterList(model.bookId, isDesc)
            .map(CatalogActionListMapper(model))
            .onErrorReturn {
                // Both the code and the desc of the error status come from the d_2.C0 result.
                val error = d_2.C0(it)
                Resource(
                    ResourceState.ErrorStatus(
                        code = error.code, message = error.desc
                    ),
                    null
                )
            }
}
