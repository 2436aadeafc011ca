/*
 * Carries one reward claim's outcome to the reader page.
 */
package com.belvenix.app.ui.reader

import com.belvenix.app.ui.reader.dialog.comment.ResultCode

/** The points one reading-reward claim gave ([ret], 0 for none). */
class BonusPoints(val ret: Int)

/** A reading-reward claim's answer: the server's [message], or the [error] when it failed (then no [bonusPoints]). */
class BenefitsDataResult(
    val code: ResultCode,
    val message: String,
    val error: Throwable? = null,
    val bonusPoints: BonusPoints? = null
) {
    /**
     * Reads the code alone: FAILURE gives false whatever message, error or bonusPoints hold, and
     * SUCCESS gives true even without bonusPoints.
     */
    val isSuccess: Boolean get() = code == ResultCode.SUCCESS
}
