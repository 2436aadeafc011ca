/*
 * Builds the app's network and storage layer once and then hands out repositories over it.
 * initialize fills the shared NetworkHeaders fields from device, install and locale data, creates
 * the stores from one NetworkConfig, then resolves the user locale from the cached language and
 * makes it the process default. registerAds reads store and adsStore, so it has to run after
 * initialize. Most getters wrap one of the stores in a new repository object on each call.
 */
package group.deny.belvenix.injection

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Build
import android.telephony.TelephonyManager

import androidx.viewpager2.widget.d_2
import androidx.work.impl.w_2

import com.android.billingclient.api.a0_2
import com.google.android.gms.measurement.internal.g7_2
import com.elritix.common.network.NetworkHeaders
import com.elritix.data.AuthDataRepository
import com.elritix.data.BookDataRepository
import com.elritix.data.BookDataSource
import com.elritix.data.PaymentDataRepository
import com.elritix.data.RankDataRepository
import com.elritix.data.RecommendDataRepository
import com.elritix.data.UserDataRepository
import com.elritix.data.VipDataRepository
import com.elritix.data.WalletDataRepository
import com.elritix.data.comment.CommentDataRepository
import com.elritix.data.drawer.cache.CacheClient

import group.deny.ad.manager.AdmobManager
import group.deny.app.util.LocaleUtils

import java.net.URLEncoder
import java.util.Locale
import java.util.TimeZone

import ads.AdsStore

import settings.SettingsStore

/**
 * Provides repository instances.
 */
internal object RepositoryProvider {

    /**
     * These lateinit stores are set only by initialize. Reading any of them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var store: BookDataSource
    lateinit var commentStore: d_2
    lateinit var userActionStore: w_2
    lateinit var preferenceStore: a0_2
    lateinit var searchStore: d_2
    lateinit var analyticsStore: g7_2
    lateinit var settingsStore: SettingsStore
    lateinit var adsStore: AdsStore

    /**
     * This flag is set before any setup work runs, so any later call to initialize returns at
     * once, even if an earlier call threw partway.
     */
    var initialized = false

    fun initialize(context: Context) {
        if (initialized) {
            return
        }
        initialized = true

        // Despite its name, this value holds the device model. URL-encoding turns a model such as
        // "Pixel 7" into "Pixel+7" inside the agent string.
        val osVersion = Build.MODEL
        val userAgent = "mangacatapp/Android ${URLEncoder.encode(osVersion, "utf-8")}"

        val androidOs = install.InstallId.getInstallId(context)

        val language = getLanguageCode()

        val tz = TimeZone.getDefault()
        val timeZone = tz.id

        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // The result is five fields, each ending in ';': SIM operator, network country, SIM
        // country, roaming as 1 or 0, and the system locale tag. With roaming off and an en-US
        // system locale, it ends in ";0;en-US;".
        val simOperator =
            telephonyManager.simOperator + ";" + telephonyManager.networkCountryIso + ";" + telephonyManager.simCountryIso + ";" + (if (telephonyManager.isNetworkRoaming) 1 else 0) + ";" + (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // API 24 and later expose a locale list, so the first entry is used here. Older
            // releases only have the deprecated single locale.
            Resources.getSystem().configuration.locales[0].toLanguageTag()
        } else {
            @Suppress("DEPRECATION")
            Resources.getSystem().configuration.locale.toLanguageTag()
        }) + ";"

        NetworkHeaders.userAgent = userAgent
        NetworkHeaders.installId = androidOs
        NetworkHeaders.language = language
        NetworkHeaders.timeZone = timeZone
        NetworkHeaders.operatorInfo = simOperator

        // If the package lookup fails, the error is only printed and versionName keeps whatever
        // value it had before.
        try {
            val pm: PackageManager = context.packageManager
            val info: PackageInfo = pm.getPackageInfo(context.packageName, PackageManager.GET_META_DATA)
            NetworkHeaders.versionName = info.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        val config = com.elritix.common.network.NetworkConfig()

        // init stores
        store = BookDataSource(context, config)
        NetworkHeaders.platformId = "1"
        commentStore = d_2(context, config, 3)
        userActionStore = w_2(context, config)
        val libraryStore = config.create(library.LibraryService::class.java)
        CacheClient(context)
        preferenceStore = a0_2(context, config)
        searchStore = d_2(context, config, 4)
        analyticsStore = g7_2(context, config)
        settingsStore = SettingsStore(context, config)

        adsStore = AdsStore(context, config).apply {
            setCallback {
                // The uid is read from store each time the callback runs, not captured once here.
                store.getStoredUid()
            }
        }
        AdmobManager.adsStoreAdapter = group.deny.ad.core.AdsStoreAdapter(adsStore)

        // init language
        val savedLanguage = store.cache.getLanguage()
        // An empty saved language lets LocaleUtils choose with no hint. Otherwise the saved tag,
        // for example "pt-BR", is parsed and passed in.
        mUserLocale = if (savedLanguage.isEmpty()) {
            LocaleUtils.resolveLocale(null)
        } else {
            LocaleUtils.resolveLocale(Locale.forLanguageTag(savedLanguage))
        }
        val finallanguage = mUserLocale.toLanguageTag()
        store.cache.putString("system:lang", finallanguage)
        store.cache.putInt(LocaleUtils.getSection(mUserLocale), "section")

        NetworkHeaders.language = mUserLocale.toLanguageTag()

        // set the user locale as default
        try {
            // Any exception from setDefault is swallowed, so the process default may stay
            // unchanged.
            Locale.setDefault(mUserLocale)
        } catch (ignore: Exception) {
        }
    }

    /**
     * Each config the remote emits is saved on adsStore before it reaches AdmobManager's observer.
     * pendingRegistration is cleared right after subscribing, not when the config arrives.
     */
    fun registerAds(context: Context) {
        AdmobManager.initialize(context)
        store.remote.getConfig()
            .share()
            .doOnNext {
                adsStore.adsConfig = it
            }
            .toObservable()
            .subscribe(AdmobManager.adsConfigObserver)
        AdmobManager.pendingRegistration = false
    }

    /**
     * Returns true only when storeSize is positive. Zero or a negative size both count as no data.
     */
    fun hasStoredData(): Boolean = getStoreSize() > 0

    fun getStoreSize(): Int {
        return store.storeSize()
    }

    var mUserLocale = Locale.US

    /**
     * For the legacy language code "in", the first "in" in the tag is the language subtag, so
     * "in-ID" becomes "id-ID". Any other locale is returned as its plain tag.
     */
    fun getLanguageCode(): String {
        return if (mUserLocale.language == "in") {
            // report Indonesian with the "id" code instead of the legacy "in"
            val oldLanguage = mUserLocale.toLanguageTag()
            val idx = oldLanguage.indexOf("in")
            if (idx >= 0) {
                oldLanguage.replaceRange(idx, idx + 2, "id")
            } else {
                oldLanguage
            }
        } else {
            mUserLocale.toLanguageTag()
        }
    }

    /**
     * Each of these getters builds a new repository on every call, and nothing is cached. Most of
     * them share the single BookDataSource.
     */
    fun getBookRepository(): com.elritix.data.BookDataRepository = BookDataRepository(store)

    fun getBookReportRepository(): com.elritix.data.BookReportDataRepository {
        return com.elritix.data.BookReportDataRepository(store)
    }

    /**
     * The comment, search, user-action and preference repositories wrap their own stores instead
     * of store.
     */
    fun getCommentRepository(): com.elritix.data.comment.CommentDataRepository = CommentDataRepository(commentStore)

    fun getAuthRepository(): com.elritix.data.AuthDataRepository = AuthDataRepository(store)

    fun getBenefitsRepository(): com.elritix.data.BenefitsDataRepository {
        return com.elritix.data.BenefitsDataRepository(store)
    }

    fun getReaderRepository(): com.elritix.data.SubscribeDataRepository {
        return com.elritix.data.SubscribeDataRepository(store)
    }

    fun getVipRepository(): com.elritix.data.VipDataRepository = VipDataRepository(store)

    fun getSyncRepository(): com.elritix.data.SyncDataRepository = com.elritix.data.SyncDataRepository(store)

    fun getSearchRepository(): com.elritix.data.search.SearchDataRepository {
        return com.elritix.data.search.SearchDataRepository(searchStore)
    }

    fun getUserActionRepository(): com.elritix.data.useraction.UserActionDataRepository {
        return com.elritix.data.useraction.UserActionDataRepository(userActionStore)
    }

    /**
     * Unlike the other getters, this one returns the store's existing userInfo object rather than
     * building a new one.
     */
    fun getConfigRepository(): user.UserInfo = store.userInfo

    fun getPreferenceRepository(): com.elritix.data.preference.PreferenceDataRepository {
        return com.elritix.data.preference.PreferenceDataRepository(preferenceStore)
    }

    fun getReadRepository(): com.elritix.data.DownloadChapterSource {
        return com.elritix.data.DownloadChapterSource(store)
    }

    fun getPaymentRepository(): com.elritix.data.PaymentDataRepository = PaymentDataRepository(store)

    fun getNoticeRepository(): com.elritix.data.PurchaseRepository {
        return com.elritix.data.PurchaseRepository(store)
    }

    fun getProfileRepository(): com.elritix.data.ProfileDataRepository {
        return com.elritix.data.ProfileDataRepository(store)
    }

    fun getWalletRepository(): com.elritix.data.WalletDataRepository = WalletDataRepository(store)

    fun getUserRepository(): com.elritix.data.UserDataRepository = UserDataRepository(store)

    fun getRankRepository(): com.elritix.data.RankDataRepository = RankDataRepository(store)

    fun getRecommendRepository(): com.elritix.data.RecommendDataRepository = RecommendDataRepository(store)
}
