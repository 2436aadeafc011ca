/*
 * Rewrites the content of every chapter of an end-page book in place through ContentCipher, keyed
 * by the book id and chapter id, and returns the same instance it was given.
 */
package com.elritix.data

import cipher.ContentCipher
import com.elritix.data.network.model.EndPageBookModel

/**
 * Restores the chapter contents of an EndPageBookModel.
 *
 */
internal object RecommendDataRepositoryGetEndPageBooks1 : Function1<EndPageBookModel, EndPageBookModel> {
    override fun invoke(it: EndPageBookModel): EndPageBookModel {
        it.chapters.forEach { chapter ->
            chapter.content = ContentCipher.restore(
                    String(ContentCipher.prepare(it.bookId, chapter.chapterId, chapter.content)))
        }
        return it
    }
}
