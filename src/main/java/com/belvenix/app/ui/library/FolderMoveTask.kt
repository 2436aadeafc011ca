/*
 * Runs one of three bulk book operations over a set of integer ids, chosen by kind, with flag
 * widening what gets removed. Kinds 0 and 1 take the ids from payload and work through the
 * LibraryPresenter held in owner. The remaining kind swaps the roles, taking the ids from owner
 * and a HistoryViewModel from payload. Because the ids arrive as a set, no id is processed twice.
 */
package com.belvenix.app.ui.library

import androidx.collection.ArraySet
import com.belvenix.app.ui.history.HistoryViewModel
import java.util.Objects
import io.reactivex.functions.Action

class FolderMoveTask constructor(
    val owner: Any,
    val kind: Int,
    val payload: Any,
    val flag: Boolean)
    : Action {
    override fun run() {
        when (kind) {
            0 -> {
                val presenter = owner as LibraryPresenter
                @Suppress("UNCHECKED_CAST")
                val bookIds = payload as Set<Int>
                val folderName = ""
                val list = presenter.folderItems[folderName]
                Objects.toString(list)
                // When no entries exist under that folder key, every id is moved; otherwise ids
                // already present are dropped first.
                if (list.isNullOrEmpty()) {
                    presenter.userManager.moveToFolder(bookIds, flag)
                } else {
                    // An id counts as present when its decimal string equals some entry's tagId:
                    // ids {4, 9} against an entry tagged "9" move only {4}, and if every id is
                    // filtered out, moveToFolder is not called at all.
                    bookIds.filterNot { id -> list.any { it.bookShelf.tagId == id.toString() } }
                        .takeIf { it.isNotEmpty() }
                        ?.let { presenter.userManager.moveToFolder(it.toSet(), flag) }
                }
            }
            1 -> {
                val presenter = owner as LibraryPresenter
                @Suppress("UNCHECKED_CAST")
                val bookIds = payload as Set<Int>
                // The move is confirmed for all ids before any local data is touched; with flag
                // false, nothing further happens.
                presenter.userManager.confirmBookMove(bookIds)
                bookIds.forEach {
                    if (flag) {
                        presenter.bookRepository.deleteDownload(it)
                        presenter.bookRepository.saveDownloadChapters(it, emptyList())
                        presenter.bookRepository.clearCache(it)
                    }
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val bookIds = owner as ArraySet<Int>
                val viewModel = payload as HistoryViewModel
                bookIds.forEach {
                    // History is removed for every id regardless of flag; flag additionally clears
                    // the download, the saved chapter list and the cache.
                    viewModel.bookRepository.deleteHistory(it)
                    if (flag) {
                        viewModel.bookRepository.deleteDownload(it)
                        viewModel.bookRepository.deleteHistory(it)
                        viewModel.bookRepository.saveDownloadChapters(it, emptyList())
                        viewModel.bookRepository.clearCache(it)
                    }
                }
            }
        }
    }
}
