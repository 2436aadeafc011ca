/*
 * Runs one of three actions on a BookDetailViewModel, picked by the type given at construction.
 * Type 0 writes a sync record for the current user and book and removes the matching user-book
 * row. Type 1 pushes true to the loading subject, and any other value pushes true to the error
 * subject.
 */
package com.belvenix.app.ui.bookdetail

import nf.a_2

class BookDetailRunnable(private val viewModel: BookDetailViewModel, type: Int) : a_2 {

    private val type: Int

    init {
        this.type = type
    }

    override fun run() {
        when (type) {
            0 -> {
                // Insert a sync record for this book and delete its user-book row
                viewModel.bookDetailRepo.coreStore.let { store ->
                    val userId = store.userId()
                    val bookId = viewModel.bookId
                    val localProvider = store.localProvider
                    localProvider.insertSyncRecord(
                        userId, bookId, 1
                    )
                    localProvider.database.value.userBookDao().deleteByUserAndBook(
                        userId, bookId
                    )
                }
            }
            1 -> {
                viewModel.loadingSubject.onNext(true)
            }
            else -> {
                // Any type other than 0 or 1, negative ones included, ends up here.
                viewModel.errorSubject.onNext(true)
            }
        }
    }
}
