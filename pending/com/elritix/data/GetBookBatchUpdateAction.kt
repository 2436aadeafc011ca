/*
 * Converts a batch of network book models to entity books and saves them through the user DAO in
 * one call, passing the constructor's updateCheck flag through unchanged.
 */
package com.elritix.data

import com.google.android.play.core.appupdate.toBook
import com.elritix.data.network.model.BookModel

    class GetBookBatchUpdateAction(
        private val repository: BookDataRepository,
        private val updateCheck: Boolean
    ) : (List<BookModel>) -> Unit {
        override fun invoke(models: List<BookModel>) {
            repository.dataSource.userDao.saveBooks(
                models.map { it.toBook() },
                updateCheck
            )

        }
    }
