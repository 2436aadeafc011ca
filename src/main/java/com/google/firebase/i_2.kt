/*
 * An RxJava error mapper: apply turns any throwable into a CostBookState. That state holds an
 * ErrorState2 with the code and description JsonWriteHelper extracts, and null as its second
 * argument.
 */
package com.google.firebase

import app.framework.common.ui.reader_group.JsonWriteHelper
import state.CostBookState
import state.ErrorState2

/**
 * The error step of a report or comment request (kinds 24 and 25): a failure becomes its error
 * state with the server's code and description, the value the chain goes on with.
 */
class i_2(@JvmField val kind: Int) : io.reactivex.functions.Function<Throwable, CostBookState> {
    override fun apply(t: Throwable): CostBookState =
        CostBookState(ErrorState2(JsonWriteHelper.errorCode(t, t), JsonWriteHelper.errorDesc("desc", t)), null)
}
