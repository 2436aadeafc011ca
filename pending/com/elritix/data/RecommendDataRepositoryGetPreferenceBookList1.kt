/*
 * Converts a preference book list response into the app model. Regular books and activities go
 * through ModelMapper, free books are rebuilt here, and currentClass and the two page values are
 * copied unchanged.
 */
package com.elritix.data

import app.model.BookCover
import app.model.FreeBook
import app.model.PreferenceBookList
import com.google.android.play.core.appupdate.ModelMapper
import com.elritix.data.network.model.PreferenceBookListModel

/**
 * Return PreferenceBookList from PreferenceBookListModel.
 *
 */
internal object RecommendDataRepositoryGetPreferenceBookList1 : Function1<PreferenceBookListModel, PreferenceBookList> {
    override fun invoke(it: PreferenceBookListModel): PreferenceBookList {
        // Each of the three lists is produced by map, so element order is kept and an empty input
        // list gives an empty output list.
        return PreferenceBookList(
                bookList = it.bookList.map { ModelMapper.toBook(it) },
                freeBookList = it.freeBookList.map {
                    // Each free book is built directly from its model. A null cover stays null;
                    // otherwise only its vert value is wrapped in a BookCover.
                    FreeBook(bookCover = it.bookCover?.let { BookCover(it.vert) },
                            bookId = it.bookId,
                            bookName = it.bookName,
                            bookScore = it.bookScore,
                            bookUpdate = it.bookUpdate,
                            className = it.className,
                            limitEndTime = it.limitEndTime,
                            sectionId = it.sectionId,
                            subclassId = it.subclassId,
                            updateTime = it.updateTime)
                },
                activityList = it.activities.map { ModelMapper.toAct(it) },
                currentClass = it.currentClass,
                likeBookPage = it.likeBookPage,
                otherBookPage = it.otherBookPage)
    }
}
