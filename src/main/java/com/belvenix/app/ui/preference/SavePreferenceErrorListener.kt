/*
 * Turns a failed save into an error CostBookState built from the throwable's code and description,
 * then pushes it onto the view model's event subject.
 */
package com.belvenix.app.ui.preference

import app.framework.common.ui.reader_group.JsonWriteHelper
import state.CostBookState
import state.ErrorState2

internal class SavePreferenceErrorListener(private val viewModel: PreferenceViewModel) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        val code = JsonWriteHelper.errorCode(throwable, throwable)
        val message = JsonWriteHelper.getErrorDescription("desc", throwable)
        // The second field is null here, whereas the success listener passes true.
        viewModel.eventSubject.onNext(CostBookState(ErrorState2(code, message), null))
    }
}
