/*
 * Runs the app-wide setup once per process in onCreate. It also keeps the state that screens and
 * workers share: dialog data, point walls, the attributed media source and a LiveData of incoming
 * deep links. Every deep-link path ends in deepLinkData.postValue, which MainActivity observes.
 * The companion's instance is set at the start of onCreate and throws before then, so nothing may
 * read it earlier.
 */
package com.belvenix.app

import android.app.Application
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.analytics.fb.EventLogger
import app.work.util.ParcelReader
import com.facebook.FacebookSdk
import com.google.firebase.AppPreferences
import com.tencent.mmkv.MMKV
import group.deny.app.analytics.SensorsAnalytics
import group.deny.belvenix.injection.Injection
import useraction.UserActionDialogData

/**
 * The application: sets up the app-wide parts at start and holds the state that screens and
 * workers share.
 */
class BelveNixApplication : Application() {

    companion object {
        const val DEFAULT_ID = 0

        // The running application, for the attribution callbacks that are handed no instance.
        @Volatile
        private var current: BelveNixApplication? = null

        /** The running application (set in onCreate; throws before that). */
        @JvmStatic
        val instance: BelveNixApplication get() = current!!

        /** Keeps the media source the install was attributed to. */
        @JvmStatic
        fun reportMediaSource(app: BelveNixApplication, mediaSource: String) {
            app.mediaSource = mediaSource
        }

        /** Hands a deferred deep link to the main screen, as the other deep links. */
        @JvmStatic
        fun openDeepLink(uri: Uri, mediaSource: String) {
            // Before onCreate has set current, this does nothing. The link is posted as given,
            // without the ddl_type tagging that postDeepLink adds.
            current?.deepLinkData?.postValue(uri)
        }
    }

    // The user-action dialog data that ActionDialogWorker stores; the delegate fragment and
    // BaseActivity read the same value under the names they use.
    var userActionDialogData: UserActionDialogData? = null
    /** The point walls PointWallWorker last fetched (null before the first fetch). */
    var pointWallList: app.model.PointWallList? = null
    /** The same point walls, as the rewards page reads them (by group). */
    val pointWallConfig: app.model.PointWallList? get() = pointWallList
    /**
     * Reads userActionDialogData on each access, so it always equals that field.
     */
    val spareHelper get() = userActionDialogData
    val dialogData get() = userActionDialogData

    // Deep links that reach the app outside an activity's intent (attribution callbacks, the
    // splash's "deeplink" links); MainActivity observes them and opens each once.
    val deepLinkData = MutableLiveData<Uri?>()
    /**
     * Stays empty until reportMediaSource stores what attribution reported.
     */
    var mediaSource: String = ""
    /**
     * Built on first access and then reused; lazy's default lock makes that happen once, even
     * across threads.
     */
    val deepLinkHandler by lazy { DeepLinkHandler(this) }

    // A OneLink deep link: marked as such (unless it names its type) and handed to the main screen.
    fun handleOneLinkDeepLink(link: String, mediaSource: String, deferred: Boolean) {
        postDeepLink(link, "ddl_type_onelink")
    }

    // A deferred deep link that Firebase stored under "deeplink": handed to the main screen as such.
    fun handleFirebaseDeepLink(link: String) {
        postDeepLink(link, "ddl_type_firebase")
    }

    private fun postDeepLink(link: String, type: String) {
        var uri = Uri.parse(link)
        if (!uri.isOpaque && uri.getQueryParameter("ddl_type") == null) {
            uri = uri.buildUpon().appendQueryParameter("ddl_type", type).build()
        }
        // postValue works from any thread; if several posts arrive before the main thread runs,
        // only the last uri is delivered.
        deepLinkData.postValue(uri)
    }

    fun handleDeepLink(link: String, mediaSource: String, deferred: Boolean) =
        handleOneLinkDeepLink(link, mediaSource, deferred)

    override fun onCreate() {
        super.onCreate()
        // Set before anything else, so openDeepLink and instance work for callbacks fired by the
        // setup below.
        current = this
        AppPreferences.init(this)
        // MMKV.initialize has to run before any MMKV instance is opened in this process.
        MMKV.initialize(this)
        Injection.init(this)
        // The ad SDK and the ad manager, which fetches each user's ad configs and loads their ads.
        Injection.registerAdmob(this)
        // Facebook's SDK is set up here as its start-up provider would, then the analytics' Facebook logger.
        FacebookSdk.sdkInitialize(this)
        SensorsAnalytics.mFbLogger = EventLogger(this, 9)
        // WorkManager is set up here once per process: the AARs' manifests, with its start-up provider, are not merged.
        // Its default process is the package's, as on a device (the host leaves applicationInfo.processName unset).
        if (WorkManagerImpl.getInstance() == null) WorkManager.initialize(this, Configuration.Builder().setDefaultProcessName(packageName).build())
        // Both holders get the same process-wide WorkManager instance.
        ParcelReader.workManager = WorkManagerImpl.getInstance(this)
        app.work.TapjoyUserIdCallback.workManager = ParcelReader.workManager
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppProcessObserver())
        // The analytics' application and Firebase tracker, which its events (sign-in, check-in, the payment page) use.
        SensorsAnalytics.mContext = this
        SensorsAnalytics.mAnalytics = app.platform.PlatformFactory.createGoogle(this)
        // SensorsData's SDK, which the analytics' track events go to, started with the device's stored distinct id.
        SensorsAnalytics.init(this, Injection.systemData().coreStore.cacheStore.getString("distinct_id", ""))
    }
}
