/*
 * Presents the settings screen: account rows are shown only when the view model reports data, and
 * each row's click opens a dialog, a system screen or a view model request. Results come back
 * through three view model subjects for the update check, the cache size text and logout. Each is
 * observed on the main thread and held in the fragment's disposables. The update result leads to a
 * toast, an optional update dialog or a non-cancelable forced one, and both dialogs hand off to
 * the in-app update helper. That helper is attached as a lifecycle observer at the end of view
 * setup and removed in onDestroyView.
 */
package com.belvenix.app.ui.settings

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import app.binding.SettingsBinding
import com.bumptech.glide.Glide
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.measurement.internal.x_2
import com.google.android.gms.measurement.internal.y_2
import com.google.firebase.AppPreferences
import com.belvenix.app.BaseBindingFragment
import com.belvenix.app.DefaultViewModelFactory
import com.belvenix.app.ui.dialog.AppUpdateDialog
import com.belvenix.app.ui.main.MainActivity
import com.jakewharton.rxbinding3.view.clicks
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import dmw.mangacat.app.R
import group.deny.app.util.ToastUtils
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.model.AppVersionNew
import org.json.JSONObject
import schedulers.AppSchedulers
import state.ErrorState2
import state.SuccessState
import threading.SchedulerProvider

class SettingsFragment : BaseBindingFragment<SettingsBinding>(), ScreenAutoTracker {

    /**
     * Obtained through ViewModelProvider with this fragment as owner, so the same instance
     * survives configuration changes and is built by the factory only the first time.
     */
    private val mViewModel by lazy {
        ViewModelProvider(this, DefaultViewModelFactory(27))[SettingViewModel::class.java]
    }

    /** The view model under the name the click listener uses. */
    val viewModel: SettingViewModel get() = mViewModel

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): SettingsBinding {
        return SettingsBinding.inflate(inflater, parent, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Creates the image cache directory if it is missing.
        Glide.getPhotoCacheDir(requireContext())?.absolutePath
        // All five account rows use the same hasData() check, so they appear or vanish together;
        // onResume reuses it for the notification divider.
        binding.accountSettings.isVisible = mViewModel.hasData()
        binding.deleteAccount.isVisible= mViewModel.hasData()
        binding.deleteAccountDivider.isVisible= mViewModel.hasData()
        binding.settingsLoginout.isVisible = mViewModel.hasData()
        binding.topDivider.isVisible = mViewModel.hasData()
        binding.bottomText.text = getString(
            R.string.about_copyright, "3.2.0", "12176f7108"
        )
        binding.toolbar.setNavigationOnClickListener { popBackStack() }
        binding.aboutTerms.setOnClickListener { openTermAndCondition(requireContext()) }
        binding.aboutPrivacy.setOnClickListener { openPrivacy(requireContext()) }
        // Confirming the delete dialog shows a toast and pops back to the previous screen.
        binding.deleteAccount.setOnClickListener {
            val dialog = y_2.newNormalDialog(
                53, null, resources.getString(R.string.settings_delete_dialog), null, null
            )
            dialog.setPositiveAction {
                ToastUtils.showText(
                    requireContext(),
                    resources.getString(R.string.settings_delete_dialog_toast)
                )
                popBackStack()
            }
            dialog.show(childFragmentManager, "DeleteAccount")
        }
        // Debounce turns a burst of taps into a single request, sent 400 ms after the last tap.
        binding.settingsCheckUpdate.clicks().debounce(400, TimeUnit.MILLISECONDS).doOnNext {
            mViewModel.requestUpdate()
        }.subscribe()
        // The same 400 ms debounce applies, so rapid taps open one confirmation dialog.
        binding.settingsClearCache.clicks().debounce(400, TimeUnit.MILLISECONDS).doOnNext {
            val dialog = y_2.newNormalDialog(
                53,
                null,
                resources.getString(R.string.setting_clear_dia_content),
                null,
                resources.getString(R.string.setting_clear_dia_positive)
            )
            dialog.setPositiveAction {
                // Glide's memory cache is cleared here on the main thread, while its disk cache is
                // cleared on the io scheduler, because Glide requires that split.
                Glide.get(requireContext()).clearMemory()
                Observable.fromCallable { Glide.get(requireContext()).clearDiskCache() }
                    .subscribeOn(AppSchedulers.io)
                    .observeOn(SchedulerProvider.mainThread())
                    .subscribe()
                // The label is reset at once, without waiting for the disk clear to finish or
                // measuring the cache again.
                binding.cacheSize.text = "0KB"
            }
            dialog.show(childFragmentManager, "ClearCache")
        }.subscribe()

        binding.accountSettings.setOnClickListener {
            SettingsClickListener(this, 7).onClick(it)
        }

        binding.settingsLoginout.setOnClickListener {
            mViewModel.logout()
        }
        // Opens the system notification settings for this package; onResume shows this row only
        // while notifications are disabled.
        binding.settingNotifyTurn.setOnClickListener {
            startActivity(
                Intent(
                    Settings.ACTION_APP_NOTIFICATION_SETTINGS
                ).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    this.putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
                }
            )
        }
        // Only SuccessState and ErrorState2 are acted on; any other status falls to the empty
        // branch.
        val version = mViewModel.loginStateSubject.hide()
            .observeOn(SchedulerProvider.mainThread())
            .doOnNext {
                when (it.status) {
                    SuccessState -> {
                        // A success without data does nothing, so no dialog and no toast appear.
                        val data = it.data as AppVersionNew?
                        if (data != null) {
                            // If the package lookup fails, the installed code is taken as 0, so
                            // any server versionCode above 0 counts as newer.
                            val versionCode = try {
                                requireContext().packageManager.getPackageInfo(
                                    requireContext().packageName, PackageManager.GET_META_DATA
                                ).versionCode
                            } catch (e: PackageManager.NameNotFoundException) {
                                e.printStackTrace()
                                0
                            }
                            // An update is offered when the server code is higher or updateVersion
                            // is 1. For example, 120 against an installed 118 offers it, while 118
                            // against 118 with updateVersion 0 shows the up-to-date toast.
                            if (data.versionCode > versionCode || data.updateVersion == 1) {
                                // forcedUpdate 0 gives the optional dialog; any other value gives
                                // the forced one.
                                if (data.forcedUpdate == 0) {
                                    //不强制升级
                                    val dialog = y_2.newAppUpdateDialog(
                                        getString(
                                            R.string.discover_new_version
                                        ),
                                        getString(
                                            R.string.version_dia_desc
                                        ), getString(
                                            R.string.version_dia_negative
                                        ), getString(
                                            R.string.version_dia_positive
                                        )
                                    )
                                    dialog.setPositiveAction {
                                        inAppUpdateLifecycle.updateApp(data.forcedUpdate)
                                    }
                                    dialog.show(childFragmentManager, null)
                                    // Only the optional path stores the time it was shown under
                                    // "version_check_time".
                                    AppPreferences.appMarks.edit()
                                        .putLong("version_check_time", System.currentTimeMillis())
                                        .apply()
                                } else {
                                    // The forced dialog takes its texts from arguments;
                                    // "dia_dismiss" false and isCancelable false keep it open
                                    // until a button is tapped.
                                    val dialog = AppUpdateDialog()
                                    dialog.arguments = Bundle().apply {
                                        putString(
                                            "dia_title",
                                            getString(R.string.discover_new_version)
                                        )
                                        putString(
                                            "dia_desc",
                                            getString(R.string.version_dia_desc_forced)
                                        )
                                        putString(
                                            "dia_negative",
                                            getString(R.string.version_dia_negative_forced)
                                        )
                                        putString(
                                            "dia_positive",
                                            getString(R.string.version_dia_positive)
                                        )
                                        putBoolean("dia_dismiss", false)
                                    }
                                    dialog.setNegativeAction{
                                        x_2.startMain(requireContext(), "", true)
                                    }
                                    dialog.setPositiveAction {
                                        inAppUpdateLifecycle.updateApp(data.forcedUpdate)
                                    }
                                    dialog.isCancelable = false
                                    dialog.show(childFragmentManager, null)
                                }
                            } else {
                                ToastUtils.showText(
                                    requireContext(),
                                    getString(R.string.setting_up_to_date)
                                )
                            }
                        }
                    }
                    is ErrorState2 -> {
                        // On error the progress indicator is hidden and the button re-enabled
                        // before the same up-to-date toast used on the success path is shown.
                        binding.settingsCheckUpdateProgress.isVisible = false
                        binding.settingsCheckUpdate.isEnabled = true
                        ToastUtils.showText(
                            requireContext(),
                            getString(
                                R.string.setting_up_to_date
                            )
                        )
                    }
                    else -> {}
                }
            }
            .subscribe()
        // The cache size arrives as ready-made text and is shown as is.
        val imageCache = mViewModel.resultSubject.hide()
            .observeOn(SchedulerProvider.mainThread())
            .doOnNext {
                binding.cacheSize.text = it
            }
            .subscribe()
        // The update and cache subscriptions join the logout one below in disposables, so all
        // three can be disposed together.
        disposables.addAll(version, imageCache)
        // The request is made after resultSubject is subscribed, so a result emitted straight away
        // still reaches the label.
        mViewModel.requestImageCache(Glide.getPhotoCacheDir(requireContext()))
        disposables.add(
            mViewModel.logoutSubject.hide()
                .observeOn(SchedulerProvider.mainThread())
                .subscribe {
                    // On logout the back stack is popped through nav_settings, inclusive, then
                    // MainActivity is started and the current activity finished.
                    popBackStackUntil(R.id.nav_settings, true)
                    startActivity(Intent().setClass(requireContext(), MainActivity::class.java))
                    activity?.finish()
                }
        )
        // Added at the end of view setup and removed in onDestroyView, so recreating the view
        // never registers the helper twice.
        lifecycle.addObserver(inAppUpdateLifecycle)
    }

    /**
     * getAdvertisingIdInfo blocks and must not run on the main thread, so it runs on IO and posts
     * the text back on Main. Any failure is swallowed, leaving the label as it was.
     */
    private suspend fun toastAdId() = withContext(Dispatchers.IO) {
        try {
            val adId =
                AdvertisingIdClient.getAdvertisingIdInfo(requireContext().applicationContext).id
            launch(Dispatchers.Main) {
                binding.adId.isVisible = true
                binding.adId.setTextIsSelectable(true)
                binding.adId.text = adId
            }
        } catch (e: Exception) {
            Unit
        }
    }

    /**
     * Lazy because requireActivity() only works once the fragment is attached; its first use is in
     * onViewCreated.
     */
    val inAppUpdateLifecycle by lazy {
        InAppUpdateSnackbar(this, requireActivity())
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so coming back from the system notification screen updates the
        // card at once.
        val notifyCardViewVisible = !NotificationManagerCompat.from(
            requireContext()
        ).areNotificationsEnabled()
        // The divider needs both the account rows and the card to be visible.
        binding.notifyDivider.isVisible = mViewModel.hasData() && notifyCardViewVisible
        binding.settingNotifyView.isVisible = notifyCardViewVisible
    }

    override fun onDestroyView() {
        super.onDestroyView()
        lifecycle.removeObserver(inAppUpdateLifecycle)
    }

    /**
     * Screen name reported to the analytics tracker.
     */
    override fun getScreenUrl(): String {
        return "settings"
    }

    override fun getTrackProperties(): JSONObject {
        // The backslash escapes the Kotlin string template, so the key is the literal "$title".
        return JSONObject().put("\$title", "settings")
    }
}
