/*
 * Maps a stored download entry field by field into the app's Download model once, at construction.
 * The cover becomes an Image of its vert and horz values, or stays null.
 */
package com.belvenix.app.ui.download.manage

import app.model.Download
import com.elritix.data.BookDownload
import com.elritix.domain.model.Image

/** One row of the download list screen: the downloaded book's [book] record, built from its stored entry. */
class ManageBooks(download: BookDownload) {
    val book: Download = download.download.let {
        Download(
            it.userId, it.bookId, it.bookName, it.subClassName, it.cover?.let { c -> Image(c.vert, c.horz) },
            it.downloadState, it.downloadedChapterNum, it.chapterId, it.updateTime, it.downloadingChapterNum
        )
    }
}
