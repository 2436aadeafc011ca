/*
 * Function object that converts one BookmarkEntity into a Bookmark by delegating to
 * c_2.toBookmark.
 */
package com.elritix.data

import app.book.entity.BookmarkEntity
import app.model.Bookmark

internal object BookmarkDataRepositoryRxBookmark : Function1<BookmarkEntity, Bookmark> {
    override fun invoke(p1: BookmarkEntity): Bookmark {
        return com.facebook.appevents.cloudbridge.c_2.toBookmark(p1)
    }
}
