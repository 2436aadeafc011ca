/*
 * Forwards each popup act it receives to the given view model's actsSubject through onNext.
 */
package com.belvenix.app.ui.discover

import pc.PopupAct

internal class PopupActViewModelAddActsObserverDisposable3(
    private val viewModel: PopupActViewModel
) : (PopupAct) -> Unit {
    override fun invoke(act: PopupAct) {
        viewModel.actsSubject.onNext(act)
    }
}
