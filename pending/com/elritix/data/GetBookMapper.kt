/*
 * Converts a network book model to an entity, saves it through the user DAO, and returns the book
 * that the save call gives back.
 */
package com.elritix.data

import com.google.android.play.core.appupdate.toBook
import com.elritix.data.network.model.BookModel
import entity.Book

    class GetBookMapper(private val repository: BookDataRepository) : (BookModel) -> Book {
        override fun invoke(model: BookModel): Book {
            return repository.dataSource.userDao.saveBook(model.toBook())
        }
    }
