/*
 * Forwards each formatted size string unchanged to the view model's resultSubject.
 */
package com.belvenix.app.ui.settings

/**
 * 发送缓存大小结果
 */
class CacheSizeResultHandler(
	private val viewModel: SettingViewModel,
): (String) -> Unit {
	override fun invoke(str: String) {
		viewModel.resultSubject.onNext(str)
	}
}
