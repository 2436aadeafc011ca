/*
 * Runs one presenter action chosen by kind: 0 and 2 emit true and false on actionSubject, 1 emits
 * true on operationSubject, 3 calls refreshAll, and any other value emits true on stateSubject.
 */
package com.belvenix.app.ui.library

import util.function.Action

class LibraryActionRunnable(val viewModel: LibraryPresenter, val kind: Int) : Action {
    override fun run() {
        when (kind) {
            0 -> viewModel.actionSubject.onNext(true)
            1 -> viewModel.operationSubject.onNext(true)
            2 -> viewModel.actionSubject.onNext(false)
            3 -> viewModel.userManager.refreshAll()
            else -> viewModel.stateSubject.onNext(true)
        }
    }
}
