/*
 * Runs as a side step on each chapter state. It caches the state under the requested chapter id.
 * When book info is present, it sends an external ChapterRequest built from a ReadContext,
 * followed by a Loading signal. It then hands back the same state it received.
 */
package app.framework.common.ui.reader_group

import chapterstate.ChapterState
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import request.ChapterRequest
import resource.ResourceState

internal class BookReaderViewModelRequestChapter1(private val viewModel: BookReaderViewModel, private val chapterId: Int, private val position: Int, private val direction: Int) :
    Lambda<ChapterState>(1), Function1<ChapterState, ChapterState> {
    override fun invoke(it: ChapterState): ChapterState {
        // Caching happens even when bookInfo is missing, so the cache entry is written whether or
        // not a request follows.
        viewModel.chapterCache.put(chapterId, it)
        viewModel.bookData.value?.bookInfo?.let { bookInfo ->
            val currentChapter = viewModel.mCurrentChapter
            // Prev and next ids come from viewModel.mCurrentChapter, not from the received state;
            // a missing chapter count becomes 0 and a missing favourite flag becomes false.
            val readContext = ReadContext(
                bookInfo = bookInfo,
                currentChapterId = chapterId,
                prevChapterId = currentChapter.prevChapterId,
                nextChapterId = currentChapter.nextChapterId,
                chapterCount = viewModel.chapterCountState.value?.data ?: 0,
                liked = viewModel.mFav.value ?: false,
            )
            
            val request = ChapterRequest(
                chapterId = chapterId,
                position = position,
                direction = direction,
                isInternal = false,
                state = readContext
            )
            viewModel.chapterRequests.onNext(request)
            viewModel.resourceStates.onNext(ResourceState.Loading)
        }
        return it
    }
}
