/*
 * Handles an error during a chapter load. It ignores the Throwable and stores a ChapterPlaceholder
 * both as the current chapter and as the cached entry for the chapter id. It then emits an
 * internal ChapterRequest whose ChapterFree page has an empty name and empty content.
 */
package app.framework.common.ui.reader_group

import chapterstate.ChapterPlaceholder
import com.welvano.app.model.ChapterFree
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import request.ChapterRequest

internal class BookReaderViewModelRequestChapter3(
    private val viewModel: BookReaderViewModel,
    private val chapterId: Int,
    private val position: Int,
    private val direction: Int
) : Lambda<Unit>(1), Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        // Neighbour ids come from getChapterPosition and are used for both the placeholder and the
        // emitted page.
        val (prevChapterId, nextChapterId) = viewModel.getChapterPosition(chapterId)
        viewModel.mCurrentChapter =
            ChapterPlaceholder(
                currentChapterId = chapterId,
                prevChapterId = prevChapterId,
                bookId = viewModel.bookId.toString(),
                nextChapterId = nextChapterId
            )
        // Caches the placeholder just assigned, so a later cache lookup for this id finds the
        // placeholder.
        viewModel.chapterCache.put(chapterId, viewModel.mCurrentChapter)
        val request = ChapterRequest(
            chapterId = chapterId,
            position = position,
            direction = direction,
            isInternal = true,
            state = ChapterFree(
                chapterId = chapterId,
                prevChapterId = prevChapterId,
                nextChapterId = nextChapterId,
                currentChapterName = "",
                currentContent = "",
                fontSize = viewModel.fontSize
            )
        )
        viewModel.chapterRequests.onNext(request)
    }
}
