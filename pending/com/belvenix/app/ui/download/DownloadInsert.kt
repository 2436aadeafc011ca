package com.belvenix.app.ui.download

import app.model.Download
import com.elritix.data.BookDataRepository

/**
 * Stores [download] as its book's row of the download table (a row already there is replaced); a
 * user id of 0 stands for the signed-in user, whose rows the download lists read.
 */
fun BookDataRepository.insert(download: Download) {
    val userId = if (download.userId != 0) download.userId else coreStore.userId()
    coreStore.database.provider.appDatabase.openHelper.writableDatabase.execSQL(
        "insert or replace into download (userId, bookId, bookName, subClassName, vert, horz, downloadState, " +
            "downloadedChapterNum, chapterId, updateTime, downloadingChapterNum) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
        arrayOf<Any?>(
            userId, download.bookId, download.bookName, download.subClassName, download.cover?.vert,
            download.cover?.horz, download.downloadState, download.downloadedChapterNum, download.chapterId,
            download.updateTime, download.downloadingChapterNum
        )
    )
}
