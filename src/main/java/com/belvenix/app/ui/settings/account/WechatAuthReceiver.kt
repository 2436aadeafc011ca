/*
 * Handles the broadcast that carries a WeChat sign-in result for the account screen. A success
 * with a code binds WeChat through the fragment's view model, and a failure only dismisses the
 * loading dialog.
 */
package com.belvenix.app.ui.settings.account

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.elritix.common.transform.CompletableErrorTransform
import dmw.mangacat.app.R
import state.CostBookState
import state.LoadingState

class WechatAuthReceiver(val fragment: AccountSettingFragment) :
    BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        // A missing result extra counts as failure.
        val result = intent.getBooleanExtra("result", false)
        if (result) {
            fragment.loadingDialog.setMessage(fragment.getString(R.string.sign_in_signing))
            fragment.loadingDialog.show()
            intent.getStringExtra("code")?.let {
                fragment.mViewModel.apply {//绑定
                    loadingSubject.onNext(CostBookState(LoadingState, null))
                    // Errors go to BindAccountWechatFunction and completion to
                    // RefreshBindAccountsTask. The subscribe callbacks are empty because those
                    // handlers already react. The error callback still keeps RxJava from raising
                    // an unhandled error.
                    CompletableErrorTransform.resolveCompletableErrors(repository.wechatBind(it))
                        .doOnError(Function1Consumer(5, BindAccountWechatFunction(this))).doOnComplete(
                            RefreshBindAccountsTask(this, 1)
                        ).subscribe({}, {}).let { disposables.add(it) }
                }
            }
        } else {
            fragment.loadingDialog.dismiss()
        }
    }
}
