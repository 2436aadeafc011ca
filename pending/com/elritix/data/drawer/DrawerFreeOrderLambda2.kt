/*
 * Converts a FreeOrderModel network model into a FreeOrderResult, field by field. The chapter list
 * and the recommended book list are mapped element by element and keep their order, while the
 * event info and the recommendation block each become one object. Cover values for chapters and
 * recommended books are passed through c_2.m before they are stored; every other field is copied
 * unchanged.
 */
package com.elritix.data.drawer

import com.google.android.play.core.appupdate.c_2
import com.elritix.data.drawer.network.model.FreeOrderModel
import ud.EventInfo
import ud.FreeOrderChapter
import ud.FreeOrderResult
import ud.RecommendBook
import ud.RecommendBookList

internal object DrawerFreeOrderLambda2 : (FreeOrderModel) -> FreeOrderResult {

    override fun invoke(p1: FreeOrderModel) =
        FreeOrderResult(
            chapterList = p1.chapterList.map {
                FreeOrderChapter(
                    bookId = it.bookId,
                    chapterId = it.chapterId,
                    bookCover = c_2.m(it.bookCover),
                    bookName = it.bookName,
                    chapterTitle = it.chapterTitle,
                    status = it.status,
                    endTime = it.endTime,
                    countDown = it.countDown
                )
            },
            eventInfo = p1.eventInfo.let {
                // The model's deepLink field is copied into deeplink, here and in the
                // recommendation block.
                EventInfo(
                    eventId = it.eventId,
                    eventName = it.eventName,
                    bannerImg = it.bannerImg,
                    deeplink = it.deepLink
                )
            },
            recommendBooks = p1.recommendBooks.let {
                // The block's name becomes the key of the result, and its data list becomes
                // bookList.
                RecommendBookList(
                    key = it.name,
                    posType = it.posType,
                    posId = it.posId,
                    title = it.title,
                    tjNum = it.tjNum,
                    deeplink = it.deepLink,
                    bookList = it.data.map {
                        RecommendBook(
                            bookId = it.bookId,
                            bookName = it.bookName,
                            bookCover = c_2.m(it.bookCover)
                        )
                    }
                )
            }

        )
}
