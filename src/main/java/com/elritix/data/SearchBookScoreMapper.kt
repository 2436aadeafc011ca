/*
 * Copies isScore, target and time into a Score, and the three scoreInfo ratings into a nested
 * ScoreInfo.
 */
package com.elritix.data

import com.elritix.data.network.model.ScoreModel
import pc.Score
import pc.ScoreInfo

object SearchBookScoreMapper : (ScoreModel) -> Score {
    override fun invoke(it: ScoreModel): Score {
        return Score(it.isScore, it.target, it.time, it.scoreInfo.let { info ->
            ScoreInfo(info.translationQuality, info.storyDevelopment, info.storyTheme)
        })
    }
}
