/*
 * Converts a plain chapter response into a ChapterDetail entirely through ModelMapper; unlike the
 * new-style mappers, no price is set afterward.
 */
package com.elritix.data

import com.elritix.data.network.model.ChapterDetailModel
import com.elritix.domain.model.ChapterDetail
import com.google.android.play.core.appupdate.ModelMapper

internal object ChapterDetailModelMapper : (ChapterDetailModel) -> ChapterDetail {
    override fun invoke(response: ChapterDetailModel) =
        ModelMapper.toChapterDetail(response)
}
