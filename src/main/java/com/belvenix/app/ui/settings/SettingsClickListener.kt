/*
 * Handles clicks on the settings screen, choosing an action by the type number given at
 * construction and running it in the fragment's scope. The types open notification settings,
 * install a downloaded in-app update, go back, log out through the view model, or hand page
 * addresses to c0_2.s. Any unlisted type opens the account settings screen. After whichever branch
 * runs, the click is reported to the analytics auto-track helper.
 */
package com.belvenix.app.ui.settings

import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.view.View
import com.android.billingclient.api.c0_2
import com.belvenix.app.ui.settings.account.AccountSettingActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SettingsClickListener(
    val fragment: SettingsFragment,
    val type: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        with(fragment) {
            when (type) {
                1 -> {
                    val intent = Intent()
                    when {
                        // Both branches set the same action. From Android O, the package goes
                        // under the platform's EXTRA_APP_PACKAGE and the new-task flag is set.
                        // Older releases receive app_package and app_uid extras instead.
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                            intent.putExtra(
                                Settings.EXTRA_APP_PACKAGE, context?.packageName
                            )
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        }
                        else -> {
                            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                            intent.putExtra("app_package", context?.packageName)
                            intent.putExtra("app_uid", context?.applicationInfo?.uid)
                        }
                    }
                    startActivity(intent)
                }
                6 -> {
                    c0_2.s(
                        requireContext(),
                        "https://h5.readerapp.example/v1/h5/activity/deleteAccount.html"
                    )
                }
                2 -> {
                    // Type 2 is the install action on the snackbar that InAppUpdateSnackbar shows
                    // from onUpdateDownloaded.
                    inAppUpdateLifecycle.completeUpdate2()
                }
                3 -> {
                    activity?.onBackPressed()
                }
                4 -> c0_2.s(
                    requireContext(),
                    "https://h5.readerapp.example/v1/h5/common/termsService.html"
                )
                5 -> c0_2.s(
                    requireContext(),
                    "https://h5.readerapp.example/v1/h5/common/privacyAgreement.html"
                )
                0 -> {
                    //清除登录信息
                    with(viewModel) {
                        // This follows the same chain as SettingViewModel.logout. The subscription
                        // goes into the view model's disposables, so onCleared clears it.
                        repository1.logout().subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(LogOutCompleteAction(this), SettingsCallback(LogOutErrorHandler(this), 4)).let(disposables::add)
                    }
                }
                else -> {
                    // Any unlisted type, for example 7, opens AccountSettingActivity.
                    requireContext().let {
                        it.startActivity(
                            Intent(
                                it,
                                AccountSettingActivity::class.java
                            )
                        )
                    }
                }
            }
        }
        // Tracking runs after the branch, so a branch that throws skips it.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
