/*
 * When logout completes, a bare event is emitted on logoutSubject.
 */
package com.belvenix.app.ui.settings

class LogOutCompleteAction(val viewModel: SettingViewModel) : io.reactivex.functions.Action {
    override fun run() {
        viewModel.logoutSubject.onNext(Any())
    }
}
