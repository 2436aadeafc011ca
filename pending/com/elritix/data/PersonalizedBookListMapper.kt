/*
 * Converts a network PersonalizedFilterModel into the app's PersonalizedFilter. It maps each book
 * in the model's list to a PersonalizedBookItem and carries lastBookId across unchanged. The
 * mapping is a plain function value, so callers can invoke it directly or pass it wherever a
 * Function1 is expected.
 */
package com.elritix.data

import model.ChapterPre
import model.PersonalizedBookItem
import model.PersonalizedFilter
import model.PersonalizedFilterBook
import com.google.android.play.core.appupdate.c_2
import com.elritix.data.network.model.PersonalizedFilterModel

/**
 * Field names differ between the two sides: intro becomes bookIntro, bookStatus becomes status,
 * subclassName becomes typeName, subclassId becomes classId and tags becomes tagsName. The four
 * chapters of chapterPre4 are each passed through c_2.D.
 */
val PersonalizedBookListMapper: Function1<PersonalizedFilterModel, PersonalizedFilter> =
    {
        it.run {
            // Book order and count follow the model's bookList, so an empty list gives an empty
            // bookList. A null cover stays null, and c_2.m is called only for a non-null one.
            PersonalizedFilter(
                data = PersonalizedFilterBook(
                    bookList = data.bookList.map {ib->
                        PersonalizedBookItem(
                            bookId = ib.bookId,
                            bookName = ib.bookName,
                            cover = ib.cover?.let { cover -> c_2.m(cover) },
                            chapterPre = ChapterPre(
                                chapter1 = c_2.D(ib.chapterPre4.chapter1),
                                chapter2 = c_2.D(ib.chapterPre4.chapter2),
                                chapter3 = c_2.D(ib.chapterPre4.chapter3),
                                chapter4 = c_2.D(ib.chapterPre4.chapter4),
                            ),
                            chapter1Content = ib.chapter1Content,
                            bookIntro = ib.intro,
                            status = ib.bookStatus,
                            typeName = ib.subclassName,
                            classId = ib.subclassId,
                            tagsName = ib.tags,
                            totalPv = ib.totalPv,
                            sourceTotalPv = ib.sourceTotalPv,
                        )
                    },
                    lastBookId = data.lastBookId
                )
            )

        }
    }
