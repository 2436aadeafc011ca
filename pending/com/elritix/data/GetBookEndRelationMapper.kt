/*
 * Copies the relation model's eight fields positionally into a ChapterKey, so the argument order
 * must match that constructor's parameter order.
 */
package com.elritix.data

import com.elritix.data.network.model.BookEndRelationModel
import domain.ChapterKey

    object GetBookEndRelationMapper : (BookEndRelationModel) -> ChapterKey {
        override fun invoke(model: BookEndRelationModel): ChapterKey {
            return ChapterKey(
                model.bookId, model.bookName, model.authorName, model.cover,
                model.status, model.intro, model.category, model.recommend
            )
        }
    }
