/*
 * Converts an unlock response into ChapterDetail2 through the shared chapter-detail converter.
 */
package com.elritix.data

import com.elritix.data.network.model.ChapterDetailNewModel
import pc.ChapterDetail2
import com.google.android.play.core.appupdate.ModelMapper

object TryUnlockChapterFallbackMapper : (ChapterDetailNewModel) -> ChapterDetail2 {
    override fun invoke(it: ChapterDetailNewModel) = ModelMapper.toChapterDetail(it)
}
