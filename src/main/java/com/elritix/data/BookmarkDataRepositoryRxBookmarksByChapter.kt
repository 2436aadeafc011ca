/*
 * Maps every BookmarkEntity to a Bookmark with c_2.toBookmark, one for one in order; empty input
 * gives an empty result.
 */
package com.elritix.data

import app.book.entity.BookmarkEntity
import app.model.Bookmark

internal object BookmarkDataRepositoryRxBookmarksByChapter : Function1<List<BookmarkEntity>, List<Bookmark>> {
    override fun invoke(p1: List<BookmarkEntity>): List<Bookmark> {
        return p1.map { com.facebook.appevents.cloudbridge.c_2.toBookmark(it) }
    }
}
