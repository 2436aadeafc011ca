/*
 * Keeps a cache of AdMob ads per ad unit id and loads rewarded, interstitial, banner and native
 * ads on demand, reporting progress through LiveData state signals. initialize subscribes to the
 * ads repository's config stream. Each emission maps pages to ad unit ids in placementByPage,
 * starts loads for due configs that have no ready ad, and publishes the configs through
 * adConfigMap and callbacks. Callers take ads through consumeAdByPage2 or its two aliases, which
 * drop expired entries, return the newest ready ad and start a reload once a unit's list is empty.
 * The loaders use the application context that initialize stores, so initialize has to run first.
 */
package group.deny.ad.admob

import android.os.SystemClock

import androidx.lifecycle.MutableLiveData

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.belvenix.app.BelveNixApplication

import group.deny.ad.manager.AdsProvider

import he.AdConfig

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class AdManager {

    /**
     * Holds the current config subscription so a later initialize can remove it.
     */
    private val disposables = CompositeDisposable()
    private lateinit var context: BelveNixApplication

    /**
     * Maps a page name to its ad unit id; initialize fills it from each config emission.
     */
    val placementByPage = mutableMapOf<String, String>()
    /**
     * Keyed by ad unit id, not page name, because every loader calls getOrPut with the unit id.
     * The loaders add only to a list that is empty after pruning, so each list holds at most one
     * entry from them.
     */
    val adsByPlacement = mutableMapOf<String, MutableList<CachedAd>>()

    /** The ad unit id of each page (placement), as the configs gave them. */
    val pageUnitIds: Map<String, String> get() = placementByPage
    private var subscription: Disposable? = null
    /**
     * The latest emitted configs, read by loadAd's fallback branch for page names it does not
     * list.
     */
    private var configList = listOf<AdConfig>()
    val adConfigs: Map<String, String> by lazy { mutableMapOf<String, String>() }

    //广告加载信号量
    val interstitialStates = MutableLiveData<Pair<String, LoadingState>>()
    val rewardedStates = MutableLiveData<Pair<String, LoadingState>>()
    /**
     * Carries only the state, so one signal serves every banner page and observers cannot tell
     * which page it concerns.
     */
    val bannerStates = MutableLiveData<LoadingState>()
    val nativeStates = MutableLiveData<LoadingState>()

    /** The ad delegates' name for the rewarded states of the pages. */
    val pageStates: MutableLiveData<Pair<String, LoadingState>> get() = rewardedStates

    /** The ad configs by page, as the delegates read them; replaced by each config update. */
    val adConfigMap = mutableMapOf<String, AdConfig>()

    /** Set to [adConfigMap] whenever the configs change, so the delegates can pass them on. */
    val callbacks = MutableLiveData<Map<String, AdConfig>>()

    /** Stores one page's config (a delegate lowered its show count) and tells the delegates. */
    fun addConfig(config: AdConfig) {
        adConfigMap[config.placement] = config
        // The same mutable map object is posted each time, so observers holding it also see later
        // writes that were made without a new emission.
        callbacks.value = adConfigMap
    }

    fun isConfigDue(config: AdConfig): Boolean = config.isDue()

    fun consumeAdByPage(page: String, cleanAfter: Boolean): CachedAd? = consumeAdByPage2(page, cleanAfter)

    fun getAd(page: String, cleanAfter: Boolean): CachedAd? = consumeAdByPage2(page, cleanAfter)

    /**
     * Loads only for a due config whose unit has no ready ad. For example, an entry still LOADING
     * is not ready, so loadAd runs, but the loader's guard then returns because the list is not
     * empty.
     */
    fun loadAdForConfig(adConfig: AdConfig) {
        if (adConfig.isDue()) {
            val placement = placementByPage[adConfig.placement]
            val ads = adsByPlacement[placement] ?: mutableListOf()
            if (ads.none { it.isReady() }) {
                loadAd(adConfig.placement, adConfig.adUnitId)
            }
        }
    }

    /**
     * Routes by page name to an ad format. An unlisted name falls back to the first config with
     * that placement and adType 2 and loads it as rewarded, using that config's unit id instead of
     * the one passed in.
     */
    fun loadAd(placement: String, adUnitId: String) {
        when (placement) {
            "book_store", "detail", "reader_bottom_native", "reader_fullscreen_native" -> {
                loadNativeAd(placement, adUnitId)
            }
            "shelf_top",
            "check_in",
            "lottery",
            "chapter_end",
            "reader_sub",
            "banner_ad_close",
            "reward_item_list",
            "h5_rewarded1",
            "h5_rewarded2",
            "h5_rewarded3",
            "h5_rewarded4",
            "h5_rewarded5",
            "h5_rewarded6",
            "h5_rewarded7",
            "h5_rewarded8",
            "h5_rewarded9",
            "h5_rewarded10" -> {
                loadRewardedAd(placement, adUnitId)
            }
            "home_banner",
            "reader_bottom",
            "mine_banner",
            "bookshelf_banner" -> {
                loadBannerAd(placement, adUnitId)
            }
            "plug_screen",
            "h5_interstitial1",
            "h5_interstitial2",
            "h5_interstitial3",
            "h5_interstitial4",
            "h5_interstitial5",
            "h5_interstitial6",
            "h5_interstitial7",
            "h5_interstitial8",
            "h5_interstitial9",
            "h5_interstitial10" -> {
                loadInterstitialAd(placement, adUnitId)
            }
            else -> {
                val inConfig = configList.firstOrNull { placement == it.placement && it.adType == 2 }
                if (inConfig != null) {
                    loadRewardedAd(placement, inConfig.adUnitId)
                }
            }
        }
    }

    /**
     * Pruning also removes FAILED entries, because isExpired counts them, so a failed load is
     * retried on the next call. Any entry that remains, whether loading or loaded, blocks a new
     * request.
     */
    private fun loadRewardedAd(placement: String, adUnitId: String) {
        val ads = adsByPlacement.getOrPut(adUnitId, { mutableListOf() })
        ads.removeAll { it.isExpired() }
        if (ads.size > 0) {
            return
        }
        // The entry is added before the request starts, so calls made while it loads return early.
        // The 50-minute window is counted from this moment, not from when the load completes.
        val ad = CachedRewardedAd(adUnitId, LoadingState.LOADING, SystemClock.elapsedRealtime())
        ads.add(ad)
        rewardedStates.value = placement to LoadingState.LOADING
        val admobRequest = AdRequest.Builder().build()
        RewardedAd.load(
            context,
            adUnitId,
            admobRequest,
            object : RewardedAdLoadCallback() {
                override fun onAdLoaded(rewardedAd: RewardedAd) {
                    // The ad is stored before the entry becomes LOADED, so an observer that takes
                    // the entry on LOADED gets its ad.
                    ad.ad = rewardedAd
                    ad.state = LoadingState.LOADED
                    rewardedStates.value = placement to LoadingState.LOADED
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    ad.state = LoadingState.FAILED
                    rewardedStates.value = placement to LoadingState.FAILED
                }
            }
        )
    }

    /**
     * Uses the same cache guard as the rewarded loader, but posts no LOADING signal.
     */
    private fun loadInterstitialAd(placement: String, adUnitId: String) {
        val ads = adsByPlacement.getOrPut(adUnitId, { mutableListOf() })
        ads.removeAll { it.isExpired() }
        if (ads.size > 0) {
            return
        }
        val ad = CachedInterstitialAd(adUnitId, LoadingState.LOADING, SystemClock.elapsedRealtime())
        ads.add(ad)
        val admobRequest = AdRequest.Builder().build()
        InterstitialAd.load(
            context,
            adUnitId,
            admobRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    ad.state = LoadingState.LOADED
                    ad.ad = interstitialAd
                    interstitialStates.value = placement to LoadingState.LOADED
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    ad.state = LoadingState.FAILED
                    interstitialStates.value = placement to LoadingState.FAILED
                }
            }
        )
    }

    private fun loadBannerAd(placement: String, adUnitId: String) {
        val ads = adsByPlacement.getOrPut(adUnitId, { mutableListOf() })
        ads.removeAll { it.isExpired() }
        if (ads.size >= 1) {
            return
        }
        val ad = CachedBannerAd(adUnitId, LoadingState.LOADING, SystemClock.elapsedRealtime())
        ads.add(ad)

        bannerStates.value = LoadingState.LOADING
        val adView = com.google.android.gms.ads.AdView(context)
        // Converts the screen width from pixels to dp. For example, 1080 px at density 2.75 gives
        // 392.7, which truncates to 392 dp.
        val adWidth =
            (context.resources.displayMetrics.widthPixels / context.resources.displayMetrics.density).toInt()
        val adSize =
            AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth)
        adView.setAdSize(adSize)
        adView.adUnitId = adUnitId
        adView.b()
        // The listener is attached before loadAd below, so neither callback can be missed.
        adView.adListener = object : AdListener() {
            override fun onAdLoaded() {
                ad.state = LoadingState.LOADED
                // The loaded view is kept on the entry so a consumer can place it in its layout.
                ad.bannerView = adView
                bannerStates.value = LoadingState.LOADED
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                ad.state = LoadingState.FAILED
                bannerStates.value = LoadingState.FAILED
            }
        }
        val admobRequest = AdRequest.Builder().build()
        adView.loadAd(admobRequest)
    }

    private fun loadNativeAd(placement: String, adUnitId: String) {
        val ads = adsByPlacement.getOrPut(adUnitId, { mutableListOf() })
        ads.removeAll { it.isExpired() }
        if (ads.size >= 1) {
            return
        }
        val ad = CachedNativeAd(adUnitId, LoadingState.LOADING, SystemClock.elapsedRealtime())
        ads.add(ad)
        nativeStates.value = LoadingState.LOADING
        val videoOptions = VideoOptions.Builder()
            .build()
        val adOptions = NativeAdOptions.Builder()
            .setVideoOptions(videoOptions)
            .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_BOTTOM_RIGHT)
            .build()
        // Native ads are skipped silently until initialize() has provided a context.
        if (!this::context.isInitialized) {
            return
        }
        // A successful load arrives through forNativeAd, and a failure arrives through the
        // listener attached after it.
        val builder = AdLoader.Builder(
            context,
            adUnitId
        ).forNativeAd { nativeAd: NativeAd ->
            ad.state = LoadingState.LOADED
            ad.nativeAd = nativeAd
            nativeStates.value = LoadingState.LOADED
        }.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                ad.state = LoadingState.FAILED
                nativeStates.value = LoadingState.FAILED
            }
        }).withNativeAdOptions(adOptions)
        val adLoader = builder.build()
        val admobRequest =
            AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build()
        adLoader.loadAd(admobRequest)
    }


    /**
     * Resolves the page to its ad unit id. If that id is missing or empty, FAILED is posted on the
     * rewarded, banner and native signals and null is returned. Otherwise the method picks the
     * last ready ad. For example, with one LOADED ad and cleanAfter true, the ad is returned, the
     * list becomes empty and a new load starts. With cleanAfter false, the same ad is returned
     * again on the next call.
     */
    fun consumeAdByPage2(page: String, cleanAfter: Boolean): CachedAd? {
        val placement = placementByPage[page]
        if (placement == null || placement.isEmpty()) {
            rewardedStates.value = page to LoadingState.FAILED
            bannerStates.value = LoadingState.FAILED
            nativeStates.value = LoadingState.FAILED
            return null
        }
        // The fallback list is not stored in the map, but loadAd then creates the stored list
        // through getOrPut.
        val ads = adsByPlacement[placement] ?: mutableListOf()
        ads.removeAll { it.isExpired() }
        val ad = ads.lastOrNull { it.isReady() }
        if (cleanAfter && ad != null) {
            ads.remove(ad)
        }
        if (ads.isEmpty()) {
            // Passes the page name for routing and the ad unit id for the request.
            loadAd(page, placement)
        }
        return ad
    }

    /**
     * Only the first call of an application takes effect; later calls with the same context are
     * ignored. A new application (the host starts one per test) has Injection set a new repository,
     * whose configs are then read.
     */
    fun initialize(context: BelveNixApplication) {
        // Compares by identity, so only a different application object starts a new subscription.
        if (!this::context.isInitialized || this.context !== context) {
            this.context = context
            // CompositeDisposable.remove also disposes the removed subscription, which ends the
            // previous config stream.
            subscription?.let {
                disposables.remove(it)
            }
            val disposable = AdsProvider.adsRepository
                .observeAdConfigs()
                .map { configs ->
                    configList = configs
                    configs
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { configs ->
                    configs.forEach { config ->
                        placementByPage[config.placement] = config.adUnitId
                    }
                    configs.forEach { config ->
                        loadAdForConfig(config)
                    }
                    // Entries are overwritten per placement and never cleared, so a page that is
                    // dropped from a later emission keeps its last config.
                    configs.forEach { config -> adConfigMap[config.placement] = config }
                    callbacks.value = adConfigMap
                }
                .subscribe()
            subscription = disposable
            disposables.add(disposable)
        }
    }

    companion object {
        /**
         * A synchronized lazy singleton, created on first access.
         */
        val instance: AdManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AdManager() }

        // Due once the show interval has passed and the remaining count is not zero.
        fun AdConfig.isDue(): Boolean {
            // With intervalSeconds 30, the config is due once 30000 ms have passed since
            // lastShowTime. An interval of zero or less skips the time check. Any remainingCount
            // other than zero passes, including negative counts.
            if (intervalSeconds <= 0 || System.currentTimeMillis() - lastShowTime >= intervalSeconds * 1000L) {
                return remainingCount != 0
            }
            return false
        }
    }
}
