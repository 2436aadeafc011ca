package com.facebook.appevents.cloudbridge

import app.model.SearchBook
import com.elritix.data.search.network.model.SearchBookModel
import com.google.android.play.core.appupdate.NetworkModelMapper

/**
 * Maps a search result book of the network to the app's search book.
 */
fun SearchBookModel.l(): SearchBook =
    SearchBook(
        id = bookId,
        sectionId = sectionId,
        name = name,
        authorName = authorName,
        label = label,
        tags = tags,
        intro = intro,
        bookTag = bookTag,
        wordCount = words,
        status = status,
        className = className,
        subclassName = subclassName,
        cover = cover?.let { NetworkModelMapper.toImage(it) },
        bookScore = score,
        totalPv = totalPv,
        traceId = traceId
    )
