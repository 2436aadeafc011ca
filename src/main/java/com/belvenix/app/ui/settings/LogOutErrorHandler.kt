/*
 * Emits a new Any on logoutSubject for any error and ignores the Throwable.
 */
package com.belvenix.app.ui.settings

/**
 * 退出登录出错时同样发出登出事件
 */
class LogOutErrorHandler(private val viewModel: SettingViewModel) : (Throwable) -> Unit {
	override fun invoke(error: Throwable) {
		viewModel.logoutSubject.onNext(Any())
	}
}
