/*
 * Carries one job, picked by type and run through run(). Type 0 inserts a Download record for a
 * Book, storing index and position in it. Type 1 works out a new order value for moving a library
 * shelf item from index to position, then saves it. Type 2, set only by the repository
 * constructor, caches chapter paragraphs. Fields are fixed at construction, and owner and data
 * must match the type or the casts throw.
 */
package com.belvenix.app.ui.download

import androidx.lifecycle.ViewModel
import com.belvenix.app.ui.library.LibraryPresenter
import com.elritix.data.BookDataRepository
import app.model.Book
import app.model.Download
import model.Paragraph
import util.function.ThrowingRunnable

class DownloadTaskRunnable : ThrowingRunnable, Runnable {

    // 将这些属性设置为不可变，表示它们在对象创建后不应被修改
    private val type: Int
    private val owner: Any
    private val data: Any
    private val index: Int
    private val position: Int

    /**
     * key picks the branch, 0 or 1. Any other key runs the paragraph branch and casts owner to
     * BookDataRepository.
     */
    constructor(presenter: ViewModel, vm: Any, current: Int, target: Int, key: Int) {
        type = key
        owner = presenter
        data = vm
        index = current
        position = target
    }

    constructor(repository: BookDataRepository, current: Int, target: Int, paragraphs: Map<Int, List<Paragraph>>) {
        type = 2
        owner = repository
        index = current
        position = target
        data = paragraphs
    }

    override fun run() {
        when (type) {
            0 -> {
                (owner as DownloadViewModel).apply {
                    with(data as Book) {
                        downloadRepository.insert(
                            Download(
                                0, this@apply.bookId, name, subclassName, cover, 1, 0,
                                index, System.currentTimeMillis(), position
                            )
                        )
                    }
                }
            }
            1 -> {
                (owner as LibraryPresenter).apply {
                    // A folder name missing from folderItems falls back to the "" list; !! throws
                    // if that list is absent too.
                    val items = if (folderItems.contains(data as String)) {
                        folderItems[data]!!
                    } else {
                        folderItems[""]!!
                    }
                    val bookRecord = items[index].bookShelf

                    val top = if (items.isEmpty()) 0f else items.map { it.bookShelf }.run {
                        val fromTag = get(index)
                        val tempTag = get(position)
                        // If the target is pinned (top == 1), the moved item keeps its own order.
                        if (tempTag.top == 1) {
                            fromTag.order
                        } else {
                            val fromOrder = fromTag.order
                            // grow is true when the moved item's order is above the target's. It
                            // decides which neighbour of the target is averaged with it.
                            val grow = fromOrder > tempTag.order
                            forEachIndexed { idx, item ->
                                if (item.tagId == tempTag.tagId && item.folderName == tempTag.folderName) {
                                    return@run when {
                                        // Edge cases: a target last in the list with order 10
                                        // gives 5 when grow. A target first in the list with order
                                        // 4 gives 5 when not grow.
                                        grow && idx == size - 1 -> item.order / 2
                                        !grow && idx == 0 -> tempTag.order + 1
                                        else -> {
                                            // Otherwise, take the midpoint with the next item
                                            // (grow) or the previous one; neighbours 8 and 6 give
                                            // 7.
                                            val leftTop = if (grow) get(idx + 1).order else get(idx - 1).order
                                            (leftTop + item.order) / 2 // 以相邻两项的中间值
                                        }
                                    }
                                }
                            }
                            // If no item matches the target's tagId and folderName, the order is
                            // left unchanged.
                            fromOrder
                        }
                    }
                    userManager.updateFolderName(
                        top, bookRecord.tagId, bookRecord.bookId > 0, bookRecord.folderName
                    )
                }
            }
            else -> {
                (owner as BookDataRepository).run {
                    // The unchecked cast holds because only the repository constructor sets type
                    // 2, and it stores the paragraph map in data.
                    @Suppress("UNCHECKED_CAST")
                    coreStore.cacheStore.saveChapterParagraphs(
                        index, position, data as Map<Int, List<Paragraph>>,
                        currentTime = System.currentTimeMillis(),
                        netType = coreStore.networkReachability
                    )
                }
            }
        }
    }
}
