/*
 * Pairs a book id with its raw download state, built directly or from a DownloadEntity. Includes
 * an enum that names the state codes and the activity-result item that screens pass to their view
 * models.
 */
package com.belvenix.app.ui.library

import android.content.Intent
import app.book.entity.DownloadEntity

/** A book's chapter download as the bookshelf follows it: the book and its download state. */
class DownloadEpisodeBookEntity(val bookId: Int, val state: Int) {

    /**
     * Copies only the book id and download state from the entity.
     */
    constructor(download: DownloadEntity) : this(download.bookId, download.downloadState)

    /**
     * The states of the download table's downloadState column: 0 all chapters downloaded, 1
     * waiting, 2 downloading (as the download list reads them); 3 to 5 are the stopped and failed
     * states.
     */
    enum class DownloadEpisodeState(val state: Int) {
        // The state is stored as a raw Int, and nothing in this code maps it onto the enum.
        DOWNLOAD_STATE_FINISHED(0),
        DOWNLOAD_STATE_WAITING(1),
        DOWNLOAD_STATE_DOWNLOADING(2),
        DOWNLOAD_STATE_STOPPED(3),
        DOWNLOAD_STATE_FAILED(4),
        DOWNLOAD_STATE_FINISHED_FAILED(5),
    }
}

/** An activity result handed from the screen to its view model. */
class IndexActivityResultItem(val requestCode: Int, val resultCode: Int, val data: Intent?)
