/*
 * Converts a PersonalizedExpandBookModel into a PersonalizedBookExpandContent that holds the id,
 * title and text of chapters 2 and 3.
 */
package com.elritix.data

import app.model.BookExpandContent
import app.model.BookExpandContentItem
import app.model.PersonalizedBookExpandContent
import com.elritix.data.network.model.PersonalizedExpandBookModel

object PersonalizedBookExpandContentMapper :Function1<PersonalizedExpandBookModel,PersonalizedBookExpandContent>{
    /**
     * Only chapter2 and chapter3 are read from the model's content, and each is copied field by
     * field into its own BookExpandContentItem.
     */
    override fun invoke(it: PersonalizedExpandBookModel): PersonalizedBookExpandContent {
        return PersonalizedBookExpandContent(expandContent = BookExpandContent(
            chapter2 = BookExpandContentItem(
                chapterId = it.content.chapter2.chapterId,
                chapterTitle = it.content.chapter2.chapterTitle,
                content = it.content.chapter2.content
            ),
            chapter3 = BookExpandContentItem(
                chapterId = it.content.chapter3.chapterId,
                chapterTitle = it.content.chapter3.chapterTitle,
                content = it.content.chapter3.content
            )
        ))
    }
}
