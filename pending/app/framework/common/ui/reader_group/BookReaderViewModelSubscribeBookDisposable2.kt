/*
 * Handles an error in one of two ways, depending on refreshChapter. When refreshChapter is set,
 * the error is not reported and chapters are loaded again. Otherwise, a Resource with ErrorStatus
 * and no data goes to bookStateSubject.
 */
package app.framework.common.ui.reader_group

import com.google.android.play.core.appupdate.resolveError
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import resource.Resource
import resource.ResourceState

internal class BookReaderViewModelSubscribeBookDisposable2(private val refreshChapter: Boolean, private val viewModel: BookReaderViewModel) :
    Lambda<Unit>(1), Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        if (refreshChapter) {
            // The Throwable itself is dropped on this path.
            viewModel.loadChapters(chapterId = 0, initChapterIdFirst = false)
        } else {
            viewModel.bookStateSubject.onNext(
                Resource(
                    ResourceState.ErrorStatus(
                        it.resolveError().code,
                        it.resolveError().desc
                    ),
                    null
                )
            )
        }
    }
}
