/*
 * Takes a loaded chapter paired with its download-option list and turns it into one ChapterRequest
 * pushed to viewModel.chapterRequests. A PaidChapterState becomes a full ChapterLoaded page and
 * updates the current chapter, read ids and first chapter id; it then emits Loading and
 * prefetches. A ChapterContent is cut to a preview and routed by its errorCode. Codes 9006 and
 * 9008 build an unlock page whose purchase options depend on the balance, 5002 builds a
 * ChapterLocked page, and any other code builds a ChapterFree page. Both branches set
 * mCurrentChapter before emitting.
 */
package app.framework.common.ui.reader_group

import chapterstate.ChapterContent
import chapterstate.ChapterState
import chapterstate.PaidChapterState
import com.welvano.app.model.ChapterFree
import com.welvano.app.model.ChapterLoaded
import com.welvano.app.model.ChapterLocked
import domain.ChapterDownloadItem
import domain.ChapterDownloadList
import group.deny.belvenix.injection.Injection as RepositoryProvider
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import request.ChapterRequest
import resource.ResourceState
import util.Dimension

/**
 * unlockSelected is written to the download list only when it is above 0, and only on the branch
 * where the balance covers the price; chapterId is used only to look up chapter summaries.
 */
internal class BookReaderViewModelRequestChapter2(
    private val viewModel: BookReaderViewModel,
    private val chapterId: Int,
    private val initChapterIdFirst: Boolean,
    private val position: Int,
    private val direction: Int,
    private val unlockSelected: Int
) : Lambda<Unit>(1), Function1<Pair<ChapterState, ChapterDownloadList>, Unit> {
    override fun invoke(pair: Pair<ChapterState, ChapterDownloadList>) {
        // Only two state types are handled; any other ChapterState leaves the view model untouched
        // and emits no request.
        when (val state = pair.first) {
            is PaidChapterState -> {
                val detail = state.detail
                val id = detail.id

                // chapterSummaries is queried with the requested chapterId, not the loaded detail
                // id; toSet drops repeated orders and keeps first-seen order, e.g. [1, 2, 2, 3]
                // becomes [1, 2, 3].
                val orders = viewModel.chapterRepository.chapterSummaries(
                    chapterId,
                    viewModel.bookId,
                    RepositoryProvider.getStoreSize()
                ).map { chapter ->
                    chapter.order
                }.toSet().toMutableList()

                // The current chapter and detail are set before the request goes out.
                viewModel.mCurrentChapter = state
                viewModel.currentChapterDetail = detail
                viewModel.readChapterIds.add(id)

                // firstChapterId is set only when the caller asks for it; otherwise the earlier
                // value stays.
                if (initChapterIdFirst) {
                    viewModel.firstChapterId = id
                }
                
                // Bottom padding is 60 dp converted to pixels when hasTopPadding is set, and 0
                // otherwise.
                val loaded = ChapterLoaded(
                    currentChapterId = id,
                    currentChapterName = detail.name,
                    currentContent = viewModel.formatContent(detail.content),
                    prevChapterId = state.prevChapterId,
                    nextChapterId = state.nextChapterId,
                    chapters = orders,
                    fontSize = viewModel.fontSize,
                    paddingBottom = Dimension.dpToPx(if (viewModel.hasTopPadding) 60f else 0f),
                )
                val request = ChapterRequest(
                    chapterId = id,
                    position = position,
                    direction = direction,
                    isInternal = true,
                    state = loaded
                )
                // Emits the request, then Loading, then starts prefetching from this chapter id,
                // so the prefetch runs after the page has been sent.
                viewModel.chapterRequests.onNext(request)
                viewModel.resourceStates.onNext(ResourceState.Loading)
                viewModel.prefetchChapter(detail.id)
            }

            is ChapterContent -> {
                // Clears the loading flag first; unlike the paid branch, no Loading resource state
                // is sent here.
                viewModel.loadingStates.onNext(false)
                val detail = state.detail
                viewModel.mCurrentChapter = state
                val id = detail.id
                if (initChapterIdFirst) {
                    viewModel.firstChapterId = id
                }
                // A blank body, such as one made only of spaces, is replaced by fallbackContent.
                val content = detail.content.takeIf {
                    it.isNotBlank()
                } ?: state.fallbackContent

                // The replacement swaps one character for one, so the length checked next is
                // unchanged.
                val preview = content.replace("\u00a0", " ")

                // Longer text is cut to 300 chars plus an ellipsis, e.g. a 350-char body becomes
                // 303 chars; text of 300 chars or fewer passes whole.
                val finalContent = if (preview.length > 300) {
                    preview.substring(0, 300) + "..."
                } else {
                    preview
                }
                val unlockHint = state.unlockHint

                // Every branch yields a ChapterRequest for the loaded id with isInternal true;
                // only the page state differs.
                val request = when (state.errorCode) {
                    9006, 9008 -> {
                        // With no unlockHint, the request is still sent, carrying a null state.
                        val paidState = unlockHint?.let {
                            val balance = state.balance
                            // A null balance or a null field counts as 0; e.g. premium 30, coin 20
                            // and dedicatedPremium 10 give 60, which is enough for a realPrice of
                            // 60 because the test is >=.
                            val totalBalance = (balance?.premium ?: 0) + (balance?.coin ?: 0)
                            val enough =
                                (totalBalance + it.dedicatedPremium) >= it.realPrice
                            
                            if (enough) {
                                if (unlockSelected > 0) {
                                    // This changes the received list object itself, before the
                                    // copy made for the page.
                                    pair.second.unlockSelected = unlockSelected
                                }
                                // The working list drops every -1 entry; at most one replacement,
                                // based on the last -1 entry, is added back below.
                                var newList =
                                    pair.second.items.filter { item -> item.id != -1 }
                                // The -1 entry is replaced by one covering the remaining chapters.
                                val tempItem = pair.second.items.findLast { item ->
                                    item.id == -1
                                }
                                if (tempItem != null) {
                                    // Uses the size of the downloaded chapter list when present,
                                    // else the book's chapterCount, else 0.
                                    val totalChapters =
                                        viewModel.downloadedChapters.value?.data?.size
                                            ?: viewModel.bookData.value?.bookInfo?.chapterCount
                                            ?: 0
                                    // Index of this chapter in the downloaded list; it is -1 when
                                    // the chapter is absent or no list is loaded.
                                    var chapterIndex =
                                        viewModel.downloadedChapters.value?.data?.indexOfFirst { attr ->
                                            attr.id == detail.id
                                        } ?: -1
                                    if (chapterIndex < 0) {
                                        // e.g. chapterCode 40 gives index 39.
                                        chapterIndex = detail.chapterCode - 1
                                    }
                                    
                                    // e.g. 100 total chapters and index 39 give temp 61, which
                                    // becomes the new entry's id.
                                    val temp = totalChapters - chapterIndex
                                    val find =
                                        pair.second.items.find { item -> item.id == temp }
                                    newList = newList.toMutableList().apply {
                                        // The entry is added only if no original item already has
                                        // id temp, which avoids a duplicate; the copy keeps the -1
                                        // item's other fields and takes unlockType from the hint's
                                        // type.
                                        if (find == null) {
                                            add(
                                                tempItem.copy(
                                                    id = temp
                                                ).apply {
                                                    unlockType = it.type
                                                }
                                            )
                                        }
                                    }
                                }
                                val all = newList.find { item ->
                                    item.id == 1
                                }
                                // An id 1 entry is put first unless one already exists or the hint
                                // type is 4; its discount flag is 0 when the original and real
                                // prices match, and 1 otherwise.
                                if (all == null && it.type != 4) {
                                    newList = newList.toMutableList().apply {
                                        add(
                                            0, ChapterDownloadItem(id = 1,
                                                name = detail.name,
                                                chapter = detail.name,
                                                type = 1,
                                                count = it.discount,
                                                desc = it.discountText,
                                                discount = if (it.originalPrice == it.realPrice) 0 else 1,
                                                originalPrice = it.originalPrice,
                                                realPrice = it.realPrice,
                                                discountDesc = it.discountText,
                                                from = detail.id
                                            )
                                        )
                                    }
                                }
                                // When the balance is enough, the page carries the balance, the
                                // hint and a copy of the download list holding the rebuilt items.
                                ChapterLaded(
                                    currentChapterId = id,
                                    prevChapterId = state.prevChapterId,
                                    nextChapterId = state.nextChapterId,
                                    balance = balance,
                                    unlockHint = it,
                                    second = pair.second.copy(
                                        items = newList,
                                    ),
                                    currentChapterName = detail.name,
                                    currentContent = viewModel.formatContent(finalContent),
                                    fontSize = viewModel.fontSize,
                                )
                            } else {
                                // When the balance falls short, the page carries the hint and
                                // balance but no download list.
                                ChapterUnlockOnly(
                                    currentChapterId = id,
                                    prevChapterId = state.prevChapterId,
                                    nextChapterId = state.nextChapterId,
                                    balance = state.balance,
                                    unlockHint = it,
                                    currentChapterName = detail.name,
                                    currentContent = viewModel.formatContent(finalContent),
                                    fontSize = viewModel.fontSize,
                                )
                            }
                        }
                        ChapterRequest(
                            chapterId = id,
                            position = position,
                            direction = direction,
                            isInternal = true,
                            state = paidState
                        )
                    }
                    5002 -> {
                        // The lock page is built only when unlockHint exists, though it uses no
                        // field of the hint.
                        val lockState = unlockHint?.let {
                            ChapterLocked(
                                currentChapterId = id,
                                prevChapterId = state.prevChapterId,
                                nextChapterId = state.nextChapterId,
                                currentChapterName = detail.name,
                                currentContent = viewModel.formatContent(finalContent),
                                fontSize = viewModel.fontSize
                            )
                        }
                        ChapterRequest(
                            chapterId = id,
                            position = position,
                            direction = direction,
                            isInternal = true,
                            state = lockState
                        )
                    }
                    else -> {
                        // Any other errorCode gets a ChapterFree page with the same preview
                        // content.
                        val freeState = ChapterFree(
                            chapterId = id,
                            prevChapterId = state.prevChapterId,
                            nextChapterId = state.nextChapterId,
                            currentChapterName = detail.name,
                            currentContent = viewModel.formatContent(finalContent),
                            fontSize = viewModel.fontSize
                        )
                        ChapterRequest(
                            chapterId = id,
                            position = position,
                            direction = direction,
                            isInternal = true,
                            state = freeState
                        )
                    }
                }

                // One request is emitted per ChapterContent, whichever branch built it.
                viewModel.chapterRequests.onNext(request)
            }
        }
    }

}
