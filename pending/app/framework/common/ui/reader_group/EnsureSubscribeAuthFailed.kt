/*
 * Callback for a failed sign-in: it closes the loading dialog, shows a sign-in-failed toast, and
 * logs a login event for the reader with the error code after a t~ prefix.
 */
package app.framework.common.ui.reader_group

import dmw.mangacat.app.R
import group.deny.app.analytics.SensorsAnalytics
import group.deny.app.util.ToastUtils
import group.deny.snsauth.AuthType

/**
 * サインイン失敗のトーストを表示 & サインイン失敗のイベントを記録
 */
internal class EnsureSubscribeAuthFailed(private val fragment: WelvaNoFragment) : (Int, AuthType) -> Unit {

    override fun invoke(errorCode: Int, authType: AuthType) {
        fragment.mLoadingDialog.dismiss()
        ToastUtils.showToast(fragment.requireContext(), fragment.getString(R.string.sign_in_failed))
        SensorsAnalytics.trackLogin("facebook", "reader", "t~$errorCode", false)
    }
}
