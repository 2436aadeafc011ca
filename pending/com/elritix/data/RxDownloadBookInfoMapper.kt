/*
 * Converts one download item by delegating to the same converter RxDownloadListMapper applies to
 * each element.
 */
package com.elritix.data

import com.google.android.play.core.appupdate.d_2
import pc.DownloadBookInfo
import tb.DownloadBookItem

object RxDownloadBookInfoMapper : (DownloadBookItem) -> DownloadBookInfo {
    override fun invoke(it: DownloadBookItem): DownloadBookInfo {
        return d_2.O0(it)
    }
}
