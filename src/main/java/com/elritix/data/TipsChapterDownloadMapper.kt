/*
 * Copies the discount, discount relief and whole-subscribe values of a chapter download tip model
 * into TipsChapterDownload, without changing them.
 */
package com.elritix.data

import com.elritix.data.network.model.TipsChapterDownloadModel
import pc.TipsChapterDownload

object TipsChapterDownloadMapper :
    (TipsChapterDownloadModel) -> TipsChapterDownload {
    override fun invoke(it: TipsChapterDownloadModel) =
        TipsChapterDownload(it.discount, it.discountRelief, it.wholeSubscribe)
}
