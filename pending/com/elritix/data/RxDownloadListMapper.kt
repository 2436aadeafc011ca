/*
 * Maps each download item with the shared single-item converter, keeping order and length; empty
 * input gives empty output.
 */
package com.elritix.data

import com.google.android.play.core.appupdate.d_2
import pc.DownloadBookInfo
import tb.DownloadBookItem

object RxDownloadListMapper :
    (List<DownloadBookItem>) -> List<DownloadBookInfo> {
    override fun invoke(list: List<DownloadBookItem>)
        : List<DownloadBookInfo> = list.map {
        d_2.O0(it)
    }
}
