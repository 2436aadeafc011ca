package group.deny.ad.manager

import android.text.format.DateUtils
import com.google.android.gms.ads.MobileAds
import com.belvenix.app.BelveNixApplication
import group.deny.ad.admob.AdManager
import group.deny.ad.core.AdsDataRepository
import group.deny.ad.core.MapFunction
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.l_2
import io.reactivex.internal.operators.observable.q_2

object AdmobManager {
    /**
     * Built on first access, so registerContext must run before anything else uses this manager.
     */
    val adManager: group.deny.ad.admob.AdManager by lazy {
        AdManager()
    }

    private val adReadySubject = io.reactivex.subjects.PublishSubject.create<Boolean>()

    /**
     * Must be assigned before notifyAdsUpdated is called, or accessing it throws.
     */
    lateinit var adsRepository: AdsDataRepository

    /** The store changes of the application that registered last (the host starts one per test). */
    var registerSubject = io.reactivex.subjects.PublishSubject.create<Any>()
        private set

    /** The signed-in user's id, for the rewarded ads' server-side verification. */
    val userIdSubject: io.reactivex.subjects.BehaviorSubject<String> = io.reactivex.subjects.BehaviorSubject.create()

    init {
        // Keeps the ad-ready stream subscribed for the lifetime of the app.
        q_2(adReadySubject, MapFunction(2) { ready: Boolean -> ready }).subscribe()
    }

    @JvmStatic
    fun notifyAdsUpdated() {
        if (DateUtils.isToday(adsRepository.lastUpdateTime())) {
            System.currentTimeMillis()
        }
        // Emits true every time, whether or not the repository was updated today.
        adReadySubject.onNext(true)
    }

    /** The reader's name after a purchase: tells the ad screens to read their ad state again. */
    @JvmStatic
    fun refresh() = notifyAdsUpdated()

    /** Injection's name for setting the repository. */
    @JvmName("installAdsRepository")
    fun setAdsRepository(repository: AdsDataRepository) {
        adsRepository = repository
    }

    /** Injection's name for registerContext. */
    fun initAds(context: BelveNixApplication) = registerContext(context)

    fun registerContext(context: BelveNixApplication) {
        // The Mobile Ads SDK is initialized before the app's own AdManager is set up.
        MobileAds.initialize(context)

        adManager.initialize(context)

        // Each user (the one at start and each one after) fetches and stores its ad configs, which
        // the ad manager reads from the ads_config table. A new subject for each application, so that
        // an earlier application's ended stream cannot end it.
        registerSubject = io.reactivex.subjects.PublishSubject.create()
        l_2(registerSubject, MapFunction(3) { _: Any ->
            adsRepository.fetchAdsConfig().ignoreElement().onErrorComplete().subscribe()
        }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION).subscribe()
    }
}
