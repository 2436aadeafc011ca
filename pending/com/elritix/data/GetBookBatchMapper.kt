/*
 * Maps each network book model in a batch to a book info through ModelMapper.mapBook, keeping
 * order and list length.
 */
package com.elritix.data

import com.elritix.data.network.model.BookModel
import domain.BookInfo
import com.google.android.play.core.appupdate.ModelMapper

    object GetBookBatchMapper : (List<BookModel>) -> List<BookInfo> {
        override fun invoke(models: List<BookModel>): List<BookInfo> {
            return models.map {
                ModelMapper.mapBook(it)
            }
        }
    }
