/*
 * Wraps each AppVersionNew in a CostBookState tagged SuccessState.SUCCESS together with the
 * version object, so this mapper never produces any other state.
 */
package com.belvenix.app.ui.settings

import app.model.AppVersionNew
import state.TypedState as CostBookState
import state.LoadingState2 as SuccessState

/**
 * 将新版本信息包装为成功状态
 */
object UpdateResultMapper : (AppVersionNew) -> CostBookState<AppVersionNew> {
	override fun invoke(newVersion: AppVersionNew): CostBookState<AppVersionNew> {
		return CostBookState(SuccessState.SUCCESS, newVersion)
	}
}
