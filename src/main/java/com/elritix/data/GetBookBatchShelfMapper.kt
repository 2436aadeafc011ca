/*
 * Reduces a batch of network book models to their ids, keeping the same order.
 */
package com.elritix.data

import com.elritix.data.network.model.BookModel

    object GetBookBatchShelfMapper : (List<BookModel>) -> List<Int> {
        override fun invoke(models: List<BookModel>): List<Int> {
            return models.map { it.id }
        }
    }
