/*
 * Converts a new-style chapter response into a ChapterDetail by mapping its nested detail through
 * ModelMapper, then setting the result's price from the response's top level.
 */
package com.elritix.data

import com.elritix.data.network.model.ChapterDetailNewModel
import com.elritix.domain.model.ChapterDetail
import com.google.android.play.core.appupdate.ModelMapper

internal object ChapterDetailNewMapperB : (ChapterDetailNewModel) -> ChapterDetail {
    /**
     * The price from the top level of the response overwrites whatever price the mapped detail
     * held.
     */
    override fun invoke(response: ChapterDetailNewModel) =
        ModelMapper.toChapterDetail(response.detail)
            .apply { price = response.price }
}
