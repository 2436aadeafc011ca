/*
 * Builds and holds the app's data layer as one process-wide singleton. init, guarded so it runs
 * only once, first publishes device, user-agent, operator and language values into g. It then
 * builds one ApiClient and wires it, with caches and databases, into a CoreStore and several
 * smaller stores. Finally it resolves the saved language into userLocale and subscribes
 * H5ConfigManager to the store's change stream. The repository accessors wrap those stores in a
 * new object on every call. The lateinit stores are set only by init, so init must run before any
 * accessor, or the read throws UninitializedPropertyAccessException.
 */
package group.deny.belvenix.injection

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Build
import android.support.v4.media.session.KeyValueStore
import android.telephony.TelephonyManager
import androidx.room.Room
import androidx.work.impl.model.c_2
import androidx.work.impl.model.RepositoryStore
import app.bookset.BookSetApi
import com.facebook.appevents.g
import com.belvenix.app.BelveNixApplication
import com.elritix.common.network.ApiClient
import com.elritix.data.AuthDataRepository
import com.elritix.data.BenefitsDataRepository
import com.elritix.data.PurchaseDataRepository as BillingDataRepository
import com.elritix.data.BookDataRepository
import com.elritix.data.BookDataRepository as BookRepository
import com.elritix.data.BookReportDataRepository
import com.elritix.data.BookShelfDataRepository
import com.elritix.data.CoreStore
import com.elritix.data.DataComponent
import com.elritix.data.LibraryDataRepository
import com.elritix.data.RecommendDataRepository
import com.elritix.data.StoreDataRepository
import com.elritix.data.SystemDataRepository
import com.elritix.data.UserDataRepository as UserRepository
import com.elritix.data.VipDataRepository
import com.elritix.data.ProfileDataRepository
import com.elritix.data.userId
import com.elritix.data.bookset.BookSetStore
import com.elritix.data.comment.CommentDataRepository as CommentRepository
import com.elritix.data.comment.database.AppDatabase
import com.elritix.data.commentcache.CommentCache
import com.elritix.data.drawer.cache.DrawerCacheManager
import com.elritix.data.preference.PreferenceDataRepository as PreferenceRepository
import com.elritix.data.preference.cache.PreferenceCache
import com.elritix.data.search.SearchDataRepository
import com.elritix.data.searchcache.SearchCache
import api.AdsApi as ConfigApi
import database.DatabaseHolder
import device.ContextDataSource
import app.attribution.NdlDataApi as ExtraApi
import group.deny.ad.core.AdsDataRepository
import group.deny.ad.core.database.ConfigDatabase
import group.deny.ad.manager.AdmobManager
import group.deny.app.util.LocaleUtil
import group.deny.h5.H5ConfigManager
import holder.AttributionHolder
import holder.ReaderNetworkDataSource
import local.ValueHolder
import network.NetworkHolder
import preference.PreferenceStore
import search.api.SearchApi
import app.shelf.ShelfApi
import source.ClientHolder
import source.PreferenceCacheHolder
import storage.CacheHolder
import app.book.dao.CacheStore
import storage.CommentStore
import app.book.dao.LazyViewModelProperty
import java.net.URLEncoder
import java.util.Locale
import java.util.TimeZone

/**
 * The lint warning is suppressed because the stores built in init keep the context passed to init
 * for as long as the process lives.
 */
@SuppressLint("StaticFieldLeak")
object Injection {

    /**
     * Set to true before any other work, so a second call returns at once, even if the first call
     * threw partway through.
     */
    private var initialized = false
    /**
     * The shared CoreStore. Most repository accessors, the user and VIP reads, and the change
     * streams in init and registerAdmob all go through it.
     */
    lateinit var store: CoreStore
    /**
     * Assigned only after its cache, network and database holders are wired, so the field never
     * holds a half-built store.
     */
    private lateinit var commentStore: CommentStore
    /**
     * Built in init with a reader network source over the shared ApiClient. It is only read back
     * through userActionStore and getUserActionStore.
     */
    private lateinit var readerStore: c_2
    private lateinit var preferenceStore: PreferenceStore
    private lateinit var searchStore: RepositoryStore
    lateinit var bookSetStore: BookSetStore
    private lateinit var extraStore: c_2
    private lateinit var adDependencies: LazyViewModelProperty
    /**
     * Stays Locale.US until init resolves the saved language. Every locale and language accessor
     * reads this field.
     */
    private var userLocale: Locale = Locale.US

    /**
     * A positive id counts as signed in, and zero or a negative id as signed out. The call
     * forwards to store.userId(), so init must have run.
     */
    fun isLoggedIn(): Boolean {
        return userId() > 0
    }

    /**
     * Order matters here: g is filled before the stores are built, and the locale is resolved only
     * after CoreStore exists, because it reads the saved language from store.cacheStore.
     */
    fun init(context: BelveNixApplication) {
        if (initialized) return
        initialized = true
        val appSkin = "mangacatapp/Android "
        // The device model is URL-encoded, so a model such as "Pixel 7" turns the header into
        // "mangacatapp/Android Pixel+7".
        val userAgent = appSkin + URLEncoder.encode(Build.MODEL, "utf-8")
        val androidId = com.facebook.appevents.cloudbridge.c_2.androidId(context)
        // languageTag() still sees the default Locale.US here because the stored language is read
        // further down, so g.language is overwritten at the end of init.
        val language = languageTag()
        val timeZone = TimeZone.getDefault().id
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val networkOperator = telephonyManager.simOperator
        val networkCountry = telephonyManager.networkCountryIso
        val simCountry = telephonyManager.simCountryIso
        val isRoamming = telephonyManager.isNetworkRoaming
        val deviceLang = Resources.getSystem().configuration.locales[0].toLanguageTag()
        // Five fields, each followed by a semicolon, with roaming as 1 or 0. For example, operator
        // "310260", network country "us", SIM country "us", not roaming and device language
        // "en-US" give "310260;us;us;0;en-US;".
        val mnc =
            "$networkOperator;$networkCountry;$simCountry;${if (isRoamming) 1 else 0};$deviceLang;"
        try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 128)
            val applicationInfo = packageInfo.versionName
            // A null versionName becomes an empty string. If the package lookup fails, g.appVersion keeps
            // whatever value it had.
            g.appVersion = applicationInfo ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        g.userAgent = userAgent
        g.deviceId = androidId
        g.language = language
        g.timeZone = timeZone
        g.operatorInfo = mnc

        // This single client backs every network holder and every getService call below, so all
        // stores share one client.
        val apiClient = ApiClient()
        // Assigned before anything else reads store, because the locale step and both change
        // subscriptions depend on it.
        store = CoreStore(context, apiClient)

        // build channel
        g.buildChannel = "1"

        // This local shadows the field. The field is set only after the holders are attached.
        val commentStore = CommentStore()
        commentStore.cacheHolder = CacheHolder(CommentCache(context))
        commentStore.networkHolder = NetworkHolder(0).apply { api = apiClient }
        val commentDatabase = ValueHolder()
        // The database file name is built from the package name. fallbackToDestructiveMigration
        // drops and recreates the tables when a schema change has no migration, so the stored
        // comments are lost on such an upgrade.
        commentDatabase.value =
                Room.databaseBuilder(
                                context,
                                AppDatabase::class.java,
                                "${context.packageName}.comment.db",
                        )
                        .fallbackToDestructiveMigration()
                        .build()
        commentStore.attributionHolder = AttributionHolder().apply { source = commentDatabase }
        this.commentStore = commentStore

        readerStore =
                c_2(9).apply {
                    b = ReaderNetworkDataSource().apply { api = apiClient }
                    c = app.push.DatabaseHolder(shared.Holder(app.book.dao.MultiTypeHolder(context, 29).value))
                }

        apiClient.getService(ShelfApi::class.java)
        DrawerCacheManager(context)

        // The preference store pairs a network holder over the shared client with a local
        // PreferenceCache, and preferenceRepository() wraps it.
        preferenceStore =
                PreferenceStore(8, false).apply {
                    apiHolder = ClientHolder(apiClient)
                    val preferenceCache = PreferenceCache(context)
                    cacheHolder = PreferenceCacheHolder().apply { cache = preferenceCache }
                }

        // searchRepository() wraps this store, so search alone does not go through CoreStore.
        searchStore =
                RepositoryStore().apply {
                    a_4 = app.analytics.fb.TypedHolder(SearchCache(context))
                    b = DatabaseHolder().apply { source = apiClient.getService(SearchApi::class.java) }
                    c = DatabaseHolder().apply { source = CacheHolder(context, 22) }
                }

        // The book-set store only carries the BookSetApi service. It is public, so callers read it
        // directly.
        bookSetStore = BookSetStore().apply {
            networkHolder = ValueHolder().apply { value = apiClient.getService(BookSetApi::class.java) }
        }

        extraStore =
                c_2(17).apply {
                    b = AttributionHolder().apply { source = ContextDataSource(context) }
                    c = AttributionHolder().apply { source = apiClient.getService(ExtraApi::class.java) }
                }

        // Built once, then handed to both ad consumers below. Its callback is
        // RepositoryProviderInjectCallback.
        val adDependencies =
                LazyViewModelProperty(0).apply {
                    version = 0
                    cacheStore = CacheStore().apply { client = apiClient.getService(ConfigApi::class.java) }
                    readerLauncher =
                            com.google.android.gms.measurement.internal.x_2(ContextDataSource(context))
                    database = ConfigDatabase(CacheHolder(context, 21))
                    callback = RepositoryProviderInjectCallback
                }

        // Two separate AdsDataRepository instances are built, and both share the same adDependencies.
        AdmobManager.setAdsRepository(AdsDataRepository(adDependencies))
        H5ConfigManager.setConfig(AdsDataRepository(adDependencies))
        this.adDependencies = adDependencies

        // An empty saved code passes null to LocaleUtil.resolveLocale. Otherwise the saved tag is
        // parsed with Locale.forLanguageTag and then resolved.
        val langCode = store.cacheStore.getLanguage()
        userLocale = if (langCode.isEmpty()) {
            LocaleUtil.resolveLocale(null)
        } else {
            LocaleUtil.resolveLocale(Locale.forLanguageTag(langCode))
        }
        val lang = userLocale.toLanguageTag()
        // Stores the resolved tag back under "system:lang", which may differ from the raw code
        // that was read.
        store.cacheStore.putString("system:lang", lang)

        val channel = LocaleUtil.sectionOf(userLocale)
        KeyValueStore.get().putInt(channel, "section")

        g.language = userLocale.toLanguageTag()
        // Locale.setDefault can throw, for example a SecurityException, and in that case the
        // previous default stays in effect.
        try {
            Locale.setDefault(userLocale)
        } catch (e: Exception) {
            // keep the current default locale
        }

        // H5ConfigManager is registered before the subscription below starts feeding its subject.
        H5ConfigManager.register()

        // Each store change first passes through RepositoryProviderInject2Mapper and then goes to
        // H5ConfigManager.registerSubject.
        store
                .observeChanges()
                .doOnNext(RepositoryProviderInject2Mapper)
                .toObservable()
                .subscribe(H5ConfigManager.registerSubject)
    }

    /**
     * Kept separate from init, but it reads store, so it needs init first. It has no guard: each
     * call initializes ads again and adds another subscription.
     */
    fun registerAdmob(context: BelveNixApplication) {
        AdmobManager.initAds(context)
        store
                .observeChanges()
                .doOnNext(RepositoryProviderRegisterAdmobMapper)
                .toObservable()
                .subscribe(AdmobManager.registerSubject)
    }

    /**
     * Like every accessor below, this returns a new repository on each call, and the instances
     * share only the store they wrap.
     */
    fun bookRepository() = BookRepository(store)

    fun authRepository() = AuthDataRepository(store)

    fun userRepository() = UserRepository(store)

    /**
     * Same class as secondaryBookDataRepository, built over the same store but with 3 instead of 2
     * as its second argument.
     */
    fun bookDataRepository() = BookDataRepository(store, 3)

    fun secondaryBookDataRepository() = BookDataRepository(store, 2)

    fun benefitsRepository() = BenefitsDataRepository(store)

    fun bookShelfRepository() = BookShelfDataRepository(store)

    fun bookReportRepository() = BookReportDataRepository(store)

    fun billingRepository() = BillingDataRepository(store)

    fun searchRepository() = SearchDataRepository(searchStore)

    fun storeRepository() = StoreDataRepository(store)

    fun recommendRepository() = RecommendDataRepository(store)

    fun systemRepository() = SystemDataRepository(store)

    fun libraryRepository() = LibraryDataRepository(store)

    fun commentRepository() = CommentRepository(commentStore)

    fun userId() = store.userId()

    fun user() = store.user

    fun preferenceRepository() = PreferenceRepository(preferenceStore)

    /**
     * Only the language "in" is rewritten, at the first "in" in the tag. For example, "in-ID"
     * becomes "id-ID". Any other locale returns its tag unchanged.
     */
    fun languageTag(): String {
        return if (userLocale.language == "in") {
            val locale = userLocale.toLanguageTag()
            val value = "in"
            val newValue = "id"
            val index = locale.indexOf(value)
            if (index >= 0) {
                locale.replaceRange(index, index + value.length, newValue)
            } else locale
        } else {
            userLocale.toLanguageTag()
        }
    }

    // Names the callers use for the members above
    fun currentUserId() = userId()
    fun getUserId() = userId()
    fun j() = userId()
    @get:JvmName("userIdValue") val userId: Int get() = userId()
    fun currentUser() = user()
    val coreStore: CoreStore get() = store
    fun instance() = this
    fun getStoreHolder() = this
    fun provideCoreRepository() = this
    /**
     * Returns false when there is no signed-in user.
     */
    fun isVip() = store.user?.vipState ?: false
    fun getVipStore() = VipStore(isVip())
    var locale: Locale
        get() = userLocale
        set(value) { userLocale = value }
    @get:JvmName("currentLocaleValue") val currentLocale: Locale get() = userLocale
    fun getCurrentLocale() = userLocale
    val local: Locale get() = userLocale
    fun language() = languageTag()
    fun currentLanguage() = languageTag()
    fun appLanguage() = languageTag()
    /**
     * Returns CoreStore's cacheStore, not the readerStore field.
     */
    fun readerStore() = store.cacheStore
    @get:JvmName("userActionStoreValue") val userActionStore: c_2 get() = readerStore
    fun getUserActionStore() = readerStore
    /**
     * Throws IllegalStateException with this message when init has not run. initialize() only
     * performs this check and builds nothing.
     */
    fun ensureInitialized() = check(initialized) { "Injection.init has not run" }
    fun initialize() = ensureInitialized()
    fun provideUserRepository() = userRepository()
    fun provideBookRepository() = bookRepository()
    fun getBookRepository() = bookRepository()
    /**
     * A property getter, so every read builds a new repository.
     */
    @get:JvmName("bookRepositoryValue") val bookRepository get() = bookRepository()
    @JvmStatic
    fun provideBookDataRepository() = bookDataRepository()
    fun provideReadingRepository() = bookDataRepository()
    fun provideRecommendRepository() = recommendRepository()
    fun provideBenefitsRepository() = benefitsRepository()
    fun provideBenefitRepository() = benefitsRepository()
    val rewardsSiteRepository get() = benefitsRepository()
    fun provideSubscribeRecordRepository() = bookRepository()
    fun getReaderRepository() = bookRepository()
    fun provideSystemRepository() = systemRepository()
    fun provideSystemDataRepository() = systemRepository()
    fun provideSplashRepository() = systemRepository()
    fun provideReaderRepository() = systemRepository()
    fun systemData() = systemRepository()
    fun provideSearchRepository() = searchRepository()
    fun searchDataRepository() = searchRepository()
    fun provideAuthRepository() = authRepository()
    fun provideBillingDataRepository() = billingRepository()
    fun providePaymentRepository() = billingRepository()
    fun providePreferenceRepository() = preferenceRepository()
    fun provideStoreRepository() = storeRepository()
    fun storeDataRepository() = storeRepository()
    fun provideRepository() = storeRepository()
    fun provideHomeConfig() = storeRepository()
    fun provideBookReportRepository() = bookReportRepository()
    fun provideCommentRepository() = commentRepository()
    fun provideBookShelfRepository() = bookShelfRepository()
    fun provideBookShelfDataRepository() = bookShelfRepository()
    fun bookshelfRepository() = bookShelfRepository()
    @JvmStatic
    fun provideDataComponent() = DataComponent(store, 1)
    /**
     * Each read builds a new DataComponent over store.
     */
    @get:JvmName("dataComponentValue") val dataComponent get() = provideDataComponent()
    fun provideShelfRepository() = bookShelfRepository()
    fun providePurchaseRepository() = billingRepository()
    fun provideVipDataRepository() = VipDataRepository(store)
    fun getVipRepository() = provideVipDataRepository()
    fun provideReadingDataRepository() = bookDataRepository()
    fun getReadingDataRepository() = bookDataRepository()
    fun getUserDataRepository() = userRepository()
    fun provideDownloadRepository() = bookDataRepository()
    fun getRecommendRepository() = recommendRepository()
    fun getStoreSize() = userId()
    fun provideProfileRepository() = ProfileDataRepository(store)

    /** Whether the payment pages can ask for channels and products: only while the device is online. */
    fun isPaymentAvailable(): Boolean = store.networkReachability != -1

    /** Leaves a fragment's screen: pops its activity's back stack (at once when [immediate]). */
    object Navigator {
        /**
         * With immediate, the pop runs synchronously and its Boolean result is dropped. Otherwise
         * the pop is queued on the activity's fragment manager. requireActivity throws if the
         * fragment is not attached.
         */
        fun pop(fragment: androidx.fragment.app.Fragment, immediate: Boolean) {
            val manager = fragment.requireActivity().supportFragmentManager
            if (immediate) manager.popBackStackImmediate() else manager.popBackStack()
        }
    }

    /**
     * Always the same Navigator object.
     */
    val navigator get() = Navigator

    /** Tapjoy took the user id: the point-wall list can be fetched for that user now. */
    fun onTapjoyUserIdSet() = app.work.TapjoyUserIdCallback.schedulePointWallWorker()

    // The point-wall part: its list comes from the benefits repository, read synchronously (the
    // worker calls it off the main thread).
    val pointWallComponent get() = this
    /**
     * Both of these properties return this singleton, so callers reach pointWallList through
     * either one.
     */
    val pointWallRepository get() = this
    /**
     * Each read creates a new benefits repository and blocks the calling thread until the Single
     * emits. An error from the Single is thrown to the caller.
     */
    val pointWallList: app.model.PointWallList get() = benefitsRepository().getPointWallList().blockingGet()

    /** How many books the local reading history holds for the user (the first read of the history, blocking). */
    fun historyCount(): Int = bookRepository().getBookHistorys().blockingFirst().size

    /** The signed-in user's VIP level and expiry; null without a user or without VIP. */
    data class VipInfo(val level: Int, val expiredAt: Long)

    /**
     * A user whose vipState is false yields null, the same as having no user. Otherwise the level
     * and expiry are copied from the user.
     */
    fun vipInfo(): VipInfo? = store.user?.takeIf { it.vipState }?.let { VipInfo(it.vipLevel, it.vipExpiry) }

    /** How many user-action popups were shown in this process; the cached popup data carries it. */
    private var popupShowCount = 0
    /**
     * The count starts at 0 in each process and is never saved, and showCount and
     * currentDisplayCount read the same counter.
     */
    fun showCount() = popupShowCount
    fun currentDisplayCount() = popupShowCount
    /**
     * Only this call raises the count. Nothing here resets it.
     */
    fun increaseShowCount() {
        popupShowCount++
    }
}
