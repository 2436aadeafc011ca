/*
 * Builds the app's three data stores and holds the session state that links them: a key-value
 * cache, a Room database reached through a chain of migrations, and a network client. The init
 * block also starts long-lived subscriptions, all kept in disposables. Login-user updates push the
 * token into the network store. Token expiry sets tokenExpired and opens the login-expired alert.
 * Balance and VIP-info events end in a user detail refresh. clearUser undoes the session, and the
 * getters below are aliases returning the same three store instances.
 */
package com.elritix.data

import com.belvenix.app.BelveNixApplication
import com.elritix.common.network.ApiClient
import com.elritix.common.transform.ObservableTransformers
import com.elritix.common.transform.TransformUtils
import com.elritix.data.cache.CacheProvider
import com.elritix.data.database.AppDatabase
import com.elritix.data.database.DatabaseMigration
import com.elritix.data.database.LocalProvider
import com.elritix.data.network.ApiClient as NetworkClient
import com.elritix.data.transform.ApiTransform
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import app.book.dao.CacheStore
import app.model.User
import io.reactivex.Flowable
import schedulers.AppSchedulers
import storage.DatabaseHolder

class CoreStore(context: BelveNixApplication, apiClient: ApiClient) {

    /**
     * Null means signed out; balance, userId, refreshBalance and both event predicates in init
     * read it, and clearUser sets it back to null.
     */
    var user: User? = null
    var loginType: Int = 0
    /**
     * Written from each login-user update in init, with a null token turned into an empty string,
     * and set to null by clearUser.
     */
    var token: String? = null
    /**
     * Set by the token-expired listener in init and reset only by clearUser, so it stays true
     * until the session is cleared.
     */
    var tokenExpired: Boolean = false

    val cacheStore: CacheStore
    val dbStore: LocalProvider
    val networkStore: NetworkClient
    val disposables: io.reactivex.disposables.CompositeDisposable

    init {
        val cacheProvider = CacheProvider(context)
        val cache = CacheStore()
        cache.client = cacheProvider
        cacheStore = cache

        val holder = DatabaseHolder()
        // Each migration moves the schema one version up, so together they form an unbroken path
        // from 5 to 33 that Room walks one step at a time from whatever version is installed.
        val migration5To6 = DatabaseMigration(5, 6, 23)
        val migration6To7 = DatabaseMigration(6, 7, 24)
        val migration7To8 = DatabaseMigration(7, 8, 25)
        val migration8To9 = DatabaseMigration(8, 9, 26)
        val migration9To10 = DatabaseMigration(9, 10, 27)
        val migration10To11 = DatabaseMigration(10, 11, 0)
        val migration11To12 = DatabaseMigration(11, 12, 1)
        val migration12To13 = DatabaseMigration(12, 13, 2)
        val migration13To14 = DatabaseMigration(13, 14, 3)
        val migration14To15 = DatabaseMigration(14, 15, 4)
        val migration15To16 = DatabaseMigration(15, 16, 5)
        val migration16To17 = DatabaseMigration(16, 17, 6)
        val migration17To18 = DatabaseMigration(17, 18, 7)
        val migration18To19 = DatabaseMigration(18, 19, 8)
        val migration19To20 = DatabaseMigration(19, 20, 9)
        val migration20To21 = DatabaseMigration(20, 21, 10)
        val migration21To22 = DatabaseMigration(21, 22, 11)
        val migration22To23 = DatabaseMigration(22, 23, 12)
        val migration23To24 = DatabaseMigration(23, 24, 13)
        val migration24To25 = DatabaseMigration(24, 25, 14)
        val migration25To26 = DatabaseMigration(25, 26, 15)
        val migration26To27 = DatabaseMigration(26, 27, 16)
        val migration27To28 = DatabaseMigration(27, 28, 17)
        val migration28To29 = DatabaseMigration(28, 29, 18)
        val migration29To30 = DatabaseMigration(29, 30, 19)
        val migration30To31 = DatabaseMigration(30, 31, 20)
        val migration31To32 = DatabaseMigration(31, 32, 21)
        val migration32To33 = DatabaseMigration(32, 33, 22)
        val packageName = context.packageName
        // The database file name is the package name plus .db, so each application id gets its own
        // file.
        val builder = androidx.room.Room.databaseBuilder(context, AppDatabase::class.java, "$packageName.db")
        builder.addMigrations(migration5To6)
        builder.addMigrations(migration6To7)
        builder.addMigrations(migration7To8)
        builder.addMigrations(migration8To9)
        builder.addMigrations(migration9To10)
        builder.addMigrations(migration10To11)
        builder.addMigrations(migration11To12)
        builder.addMigrations(migration12To13)
        builder.addMigrations(migration13To14)
        builder.addMigrations(migration14To15)
        builder.addMigrations(migration15To16)
        builder.addMigrations(migration16To17)
        builder.addMigrations(migration17To18)
        builder.addMigrations(migration18To19)
        builder.addMigrations(migration19To20)
        builder.addMigrations(migration20To21)
        builder.addMigrations(migration21To22)
        builder.addMigrations(migration22To23)
        builder.addMigrations(migration23To24)
        builder.addMigrations(migration24To25)
        builder.addMigrations(migration25To26)
        builder.addMigrations(migration26To27)
        builder.addMigrations(migration27To28)
        builder.addMigrations(migration28To29)
        builder.addMigrations(migration29To30)
        builder.addMigrations(migration30To31)
        builder.addMigrations(migration31To32)
        builder.addMigrations(migration32To33)
        // When no registered chain covers the upgrade, for example an installed version below 5,
        // Room drops and recreates the tables instead of failing, losing the stored rows.
        builder.fallbackToDestructiveMigration()
        holder.database = builder.build()
        // LocalProvider gets the holder only after build has filled in its database, since
        // clearUser and DataComponent reach the database through holder.database.
        dbStore = LocalProvider(holder)
        networkStore = NetworkClient(apiClient)
        disposables = io.reactivex.disposables.CompositeDisposable()

        // Keep the token of the stored login in sync with the network store
        val loginUpdates = dbStore.observeLoginUser()
        // Runs for each emitted login user: the field is updated before the network store, so both
        // hold the same token, and a missing token becomes an empty string rather than null.
        val onToken = LambdaAdapter(4, { login: entity.User ->
            val token = login.token.orEmpty()
            this.token = token
            networkStore.updateToken(token)
        })
        val onError = io.reactivex.internal.functions.Functions.ON_ERROR_MISSING
        val onComplete = io.reactivex.internal.functions.Functions.EMPTY_ACTION
        val tokenUpdates = io.reactivex.internal.operators.flowable.o_2(loginUpdates, onToken, onError, onComplete)
        // Keeping only the latest login when the subscriber falls behind is enough, since only the
        // newest token matters; the subscription is held in disposables with the rest.
        val tokenDisposable = io.reactivex.internal.operators.flowable.FlowableOnBackpressureLatest(tokenUpdates).subscribe()
        // When the token expires the flag is set but the user is kept; clearUser resets it. The
        // login-expired alert (its manifest entry, nothing else started it) offers the login again.
        disposables.addAll(ObservableTransformers.listenTokenExpired {
            // The flag is set before the alert starts; the new-task flag is needed because the
            // activity is started from the application context rather than from an activity.
            tokenExpired = true
            val app = BelveNixApplication.instance
            app.startActivity(android.content.Intent(app, com.belvenix.app.ui.login.LoginExpiredAlertActivity::class.java)
                .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK))
        }, tokenDisposable)

        // Refresh the user detail when a balance refresh is requested
        val balanceRequests = TransformUtils.observeEventBalance("refresh_balance") { user != null }
        // Drops false values so only requests reported as true reach the refresh below.
        val balanceFilter = LambdaAdapter(6, { refresh: Boolean -> refresh })
        val filteredRequests = io.reactivex.internal.operators.flowable.g0_2(balanceRequests, balanceFilter, 2)
        val unit = TimeUnit.SECONDS
        val scheduler = AppSchedulers.diskIO
        io.reactivex.internal.functions.ObjectHelper.requireNonNull(unit, "unit is null")
        io.reactivex.internal.functions.ObjectHelper.requireNonNull(scheduler, "scheduler is null")
        val throttledRequests = io.reactivex.internal.operators.flowable.s0_2(filteredRequests, unit, scheduler)
        // The filtered request stream, set up with a seconds unit on the diskIO scheduler, drives
        // ApiTransform's refreshDetail; its subscription is held in disposables.
        disposables.add(ApiTransform(this).refreshDetail(throttledRequests).subscribe())

        val vipRequests = TransformUtils.observeEventBalance("user_detail_vip_info") { user != null }
        // Each VIP-info event calls refreshBalance, which posts refresh_balance only while a user
        // is set, so it re-enters the balance chain above rather than refreshing directly.
        val onVipInfo = LambdaAdapter(5, { _: Boolean -> refreshBalance() })
        disposables.add(io.reactivex.internal.operators.flowable.o_2(vipRequests, onVipInfo, onError, onComplete).subscribe())
    }

    /**
     * Resets the session in place: the network store gets an empty token, as init sends for a
     * login without one, all rows of the subscribe table are deleted, and tokenExpired goes back
     * to false last.
     */
    fun clearUser() {
        loginType = 0
        user = null
        token = null
        networkStore.updateToken("")
        (dbStore.holder.database as AppDatabase).subscribeDao().deleteAll()
        tokenExpired = false
    }

    val balance: Int
        get() = user?.coin ?: 0

    /**
     * Shares one upstream subscription to the user-id change stream among all subscribers:
     * FlowableRefCount connects on the first subscriber and disconnects when the last one leaves.
     * verifyPositive throws if the buffer size is not positive.
     */
    fun shareUser(): io.reactivex.internal.operators.flowable.FlowableRefCount<Any> {
        val userIdChanges = dbStore.observeUserIdChanged()
        val bufferSize = Flowable.bufferSize()
        io.reactivex.internal.functions.ObjectHelper.verifyPositive(bufferSize, "bufferSize")
        AtomicReference<Any>()
        return io.reactivex.internal.operators.flowable.FlowableRefCount(
            io.reactivex.internal.operators.flowable.j0_2(userIdChanges, bufferSize)
        )
    }

    /** The signed-in user's id; 0 when no user is signed in. */
    fun userId(): Int = user?.id ?: 0

    // The screens' names for the store's key-value part.
    val local: CacheStore get() = cacheStore

    /**
     * Same instance as cacheStore, as are preferences and cache, so a value written through one
     * name is read back through any other.
     */
    val localDataSource: CacheStore get() = cacheStore

    val preferences: CacheStore get() = cacheStore

    // The repositories' names for the store's parts: the key-value cache, the database side and
    // the network side.
    val cache: CacheStore get() = cacheStore

    val database: LocalProvider get() = dbStore

    val localProvider: LocalProvider get() = dbStore

    val databaseSource: LocalProvider get() = dbStore

    /**
     * This name, remote and remoteSource all return networkStore, the one client whose token init
     * and clearUser update.
     */
    val apiClient: NetworkClient get() = networkStore

    val remote: NetworkClient get() = networkStore

    val remoteSource: NetworkClient get() = networkStore

    /** The remote feature flags (getBoolean(key, default)); no remote config service runs, so only flags stored on the device differ from their defaults. */
    val remoteConfig: android.content.SharedPreferences =
        context.getSharedPreferences("remote_config", android.content.Context.MODE_PRIVATE)

    /**
     * Null when the system returns no connectivity service, in which case networkReachability
     * reports -1 as if offline.
     */
    private val connectivity = context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager?

    /** The type of the active network (ConnectivityManager.TYPE_*), -1 when offline. */
    @Suppress("DEPRECATION")
    val networkReachability: Int
        get() = connectivity?.activeNetworkInfo?.takeIf { it.isConnected }?.type ?: -1

    /** When the push-notice prompt was last shown (ms); 0 when never. */
    var showPushNotice: Long
        get() = cacheStore.getLong("show_push_notice")
        set(value) = cacheStore.putLong2(value, "show_push_notice")

    /** The discover channel tab shown last. */
    var abTestPosition: String
        get() = cacheStore.getString("ab_test_position", "")
        set(value) = cacheStore.putString("ab_test_position", value)

    /**
     * Only posts the event; the balance subscription in init picks it up and does the refresh, and
     * nothing is posted while signed out.
     */
    fun refreshBalance() {
        if (user != null) {
            TransformUtils.postEvent("refresh_balance")
        }
    }
}
