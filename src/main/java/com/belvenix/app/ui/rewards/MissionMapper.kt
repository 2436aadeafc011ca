/*
 * Maps values for the rewards streams. A failure becomes an error CostBookState, and a check-in
 * result paired with a benefits result becomes a MissionPage.
 */
package com.belvenix.app.ui.rewards

import app.framework.common.ui.reader_group.JsonWriteHelper
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import app.model.Benefits
import app.model.WelfareSign
import state.CostBookState
import state.ErrorState2

/**
 * The type picks a branch in the error mapping, but every branch builds the same state, so each
 * type value gives the same result.
 */
class MissionMapper(private val type: Int) : Function<Any?, Any?>, BiFunction<Any?, Any?, Any> {
    override fun apply(it: Any): Any {
        val error = it as Throwable
        return when (type) {
            0 -> CostBookState(
                ErrorState2(JsonWriteHelper.errorCodeOf(error, "it", error), JsonWriteHelper.getErrorDescription("desc", error)),
                null
            )
            1 -> CostBookState(
                ErrorState2(JsonWriteHelper.errorCodeOf(error, "it", error), JsonWriteHelper.getErrorDescription("desc", error)),
                null
            )
            2 -> CostBookState(
                ErrorState2(JsonWriteHelper.errorCodeOf(error, "it", error), JsonWriteHelper.getErrorDescription("desc", error)),
                null
            )
            else -> CostBookState(
                ErrorState2(JsonWriteHelper.errorCodeOf(error, "it", error), JsonWriteHelper.getErrorDescription("desc", error)),
                null
            )
        }
    }

    /**
     * Throws ClassCastException unless the first value is a WelfareSign and the second a Benefits.
     */
    override fun apply(t1: Any, t2: Any): Any {
        return MissionPage(t1 as WelfareSign, t2 as Benefits)
    }
}
