/*
 * Compares two DownloadChapter snapshots for DiffUtil. Items count as the same when their
 * chapterId matches. Their contents count as equal when progress, status and chapterIndex all
 * match, so a change in size or max alone does not rebind a row.
 */
package com.norleren.comic.app.component.download

import androidx.recyclerview.widget.DiffUtil
import app.core.model.DownloadChapter

class DownloadListCallback(
    private val oldList: List<DownloadChapter>,
    private val newList: List<DownloadChapter>
) : DiffUtil.Callback() {

    override fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        return oldList[oldPosition].chapterId == newList[newPosition].chapterId
    }

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun getChangePayload(oldPosition: Int, newPosition: Int): Any? {
        // Returning the default null payload makes any content change a full rebind of the row.
        return super.getChangePayload(oldPosition, newPosition)
    }

    override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        val new = newList[newPosition]
        val old = oldList[oldPosition]
        return new.progress == old.progress
                && new.status == old.status
                && new.chapterIndex == old.chapterIndex
    }
}
