/*
 * Callback for a finished sign-in: it closes the loading dialog and logs a login event tagged with
 * the returned user id; authType is not used.
 */
package app.framework.common.ui.reader_group

import group.deny.app.analytics.SensorsAnalytics
import group.deny.snsauth.AuthType

/**
 * ローディングダイアログを閉じ、サインインのイベントを記録
 */
internal class EnsureSubscribeAuthSuccess(private val fragment: WelvaNoFragment) : (Int, AuthType) -> Unit {

    override fun invoke(userId: Int, authType: AuthType) {
        fragment.mLoadingDialog.dismiss()
        SensorsAnalytics.trackLogin("facebook", "reader", "t~$userId", false)
    }
}
