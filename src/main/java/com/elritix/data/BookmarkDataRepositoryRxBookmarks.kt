/*
 * Converts each BookmarkEntity in the list to a Bookmark, keeping order and size; an empty list
 * yields an empty list.
 */
package com.elritix.data

import app.book.entity.BookmarkEntity
import app.model.Bookmark

internal object BookmarkDataRepositoryRxBookmarks : Function1<List<BookmarkEntity>, List<Bookmark>> {
    override fun invoke(p1: List<BookmarkEntity>): List<Bookmark> {
        return p1.map { com.facebook.appevents.cloudbridge.c_2.toBookmark(it) }
    }
}
