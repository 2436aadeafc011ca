/*
 * Converts a ChapterDetailNewModel into a ChapterDetail2 by handing it to
 * ModelMapper.toChapterDetail, without changing the result.
 */
package com.elritix.data

import com.elritix.data.network.model.ChapterDetailNewModel
import pc.ChapterDetail2
import com.google.android.play.core.appupdate.ModelMapper

/**
 * Because this object implements the function type, it can be passed directly wherever a mapping
 * lambda is expected.
 */
object TryUnlockChapterMapper : (ChapterDetailNewModel) -> ChapterDetail2 {
    /**
     * Same conversion as TryUnlockChapterFallbackMapper via ModelMapper.toChapterDetail.
     */
    override fun invoke(it: ChapterDetailNewModel) = ModelMapper.toChapterDetail(it)
}
