/*
 * Carries the result of a chapter unlock: its success flag, code, description and the chapter
 * content.
 */
package app.model

import com.elritix.domain.model.Balance
import com.elritix.domain.model.ChapterDetail
import com.elritix.domain.model.ChapterUnlockHint

/**
 * hint and balance are nullable, so callers must handle their absence, while content must always
 * be supplied.
 */
data class ChapterUnlock(
    val success: Boolean,
    val code:Int,
    val desc:String,
    val content: ChapterDetail,
    val hint: ChapterUnlockHint?,

    val actualUnlock: Boolean,
    val unlockPrice: Int,
    val balance: Balance?,
    val length: Int
)
