/*
 * Entry screen of the app. onCreate installs the system splash screen. It leaves at once if the
 * activity was only brought to the front, passes "deeplink" URIs to the application's handler, and
 * enqueues ReaderRewardSwitchWorker, replacing any pending run. On first open it shows the privacy
 * agreement dialog and stops there. Otherwise it looks up the cached splash campaign for the
 * current user. If that campaign is active now, a SplashFragment is shown over the content; if
 * not, MainActivity opens and this activity finishes.
 */
package com.belvenix.app.ui.splash

import group.deny.app.analytics.enqueueUniqueWork
import android.content.Intent
import android.os.Bundle
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import androidx.work.ExistingWorkPolicy
import app.framework.common.ui.reader_group.JsonWriteHelper
import com.belvenix.app.BaseActivity
import com.belvenix.app.BelveNixApplication
import com.belvenix.app.ui.main.MainActivity
import com.belvenix.app.ui.settings.email.changeemail.ChangeEmailViewModelFactory
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.elritix.data.cache.CacheProvider
import com.elritix.data.network.model.ActOperationModel
import com.elritix.data.network.model.ActOperationModelJsonAdapter
import group.deny.belvenix.injection.Injection
import app.push.DatabaseHolder
import app.work.util.ParcelReader
import com.belvenix.app.ui.splash.PrivacyAgreementDialog as SplashGuideDialogFragment

@SensorsDataIgnoreTrackAppViewScreen
class SplashActivity : BaseActivity() {

    /**
     * Built on first access through the delegate below.
     */
    val viewModelLazy: Lazy<SplashViewModel> = lazy {
        ViewModelProvider(this, ChangeEmailViewModelFactory(1))[SplashViewModel::class.java]
    }
    private val viewModel: SplashViewModel by viewModelLazy

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        installSplashScreen()

        // An existing task was reopened rather than launched fresh, so this instance is closed
        // without repeating startup.
        if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
            finish()
            return
        }
        intent.data?.let {
            (application as BelveNixApplication).run {
                if (it.authority == "deeplink") {
                    deepLinkHandler.handle(it)
                }
            }
        }

        JsonWriteHelper.enqueueUniqueWork(
            "ReaderRewardSwitchWorker",
            null,
            ParcelReader.workManager,
            "ReaderRewardSwitchWorker",
            ExistingWorkPolicy.REPLACE
        )
        // A missing "is_first_open" key counts as a first open. The return leaves everything after
        // the agreement to the DatabaseHolder callback.
        if (viewModel.repository.coreStore.cacheStore.provider.getBoolean("is_first_open", true)) {
            SplashGuideDialogFragment().apply {
                agreementCallback = DatabaseHolder(this@SplashActivity)
            }.show(supportFragmentManager, null)
            return
        }
        // Cached splash activity and its saved time
        val coreStore = Injection.instance().coreStore
        val cacheStore = coreStore.cacheStore
        val userId = coreStore.userId()
        val prefix = cacheStore.prefix()
        // With prefix "p" and user 42, the key is "p:act_splash:42".
        val key = "$prefix:act_splash:$userId"
        val json = cacheStore.getString(key, "")
        // Blank JSON gives time 0 and no campaign, which leads straight to MainActivity below.
        val cached: Pair<Long, ActOperationModel?> = if (json.isBlank()) {
            Pair(0L, null)
        } else {
            val model = ActOperationModelJsonAdapter((cacheStore.provider as CacheProvider).moshi()).fromJson(json)
            // The saved time sits under a key that nests the full key again, for example
            // "p:p:act_splash:42:time".
            val time = cacheStore.getLong("$prefix:$key:time")
            Pair(time, model)
        }
        val operationData = Pair(
            cached.first,
            cached.second?.let { com.google.android.play.core.appupdate.NetworkModelMapper.toActOperation(it) }
        )
        val lastOperation = operationData.first
        val resultOperation = operationData.second

        // startTime and endTime are in seconds and are scaled to milliseconds, so startTime 1700
        // becomes 1,700,000 ms. Both comparisons are strict, so a moment exactly on either bound
        // falls through to MainActivity.
        if (resultOperation != null && resultOperation.startTime * 1000L < System.currentTimeMillis() && resultOperation.endTime * 1000L > System.currentTimeMillis()) {
            supportFragmentManager.commit {
                add(android.R.id.content, SplashFragment().apply {
                    arguments = Bundle().apply {
                        putSerializable("SPLASH_ACT_DATA", resultOperation)
                        putLong("SPLASH_ACT_LAST_TIME", lastOperation)
                    }
                }, null)
            }
        } else {
            synchronized(this) {
                // Skips opening MainActivity when this activity is already finishing.
                if (!isFinishing) {
                    val intent = Intent(this, MainActivity::class.java).putExtra("first", false)
                    startActivity(intent)
                    finish()
                }
            }
        }
    }
}
