/*
 * Passes each version state unchanged to the view model's loginStateSubject via onNext, with no
 * filtering or mapping here.
 */
package com.belvenix.app.ui.settings

import app.model.AppVersionNew
import state.TypedState as CostBookState

/**
 * 发送升级结果
 */
class UpdateResultHandler(
	private val viewModel: SettingViewModel,
): (CostBookState<AppVersionNew>) -> Unit  {
	override fun invoke(state: CostBookState<AppVersionNew>) {
		viewModel.loginStateSubject.onNext(state)
	}
}
