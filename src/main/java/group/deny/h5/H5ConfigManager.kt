/*
 * Runs a timed show and hide cycle for H5 page configs and picks which page to show. Emissions on
 * showSubject, from register's positive counts or from registerSubject, fetch the H5 config and
 * then observe the stored page list. Each list update rebuilds configInfo from per-user
 * preferences and restarts the timer loop, which reports true and false through callback.
 * pickNextConfig walks configs round-robin, spending one showing per pick in both the database and
 * the in-memory list, and hideCurrentConfig later clears the picked page. repo must be set through
 * setConfig or register before any emission.
 */
package group.deny.h5

import android.support.v4.media.session.KeyValueStore
import group.deny.ad.core.AdsDataRepository
import group.deny.ad.core.database.AdsDatabaseStore
import group.deny.ad.core.database.AppDatabase
import he.H5Config
import he.H5PageConfig
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.operators.observable.q_2
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.Objects
import java.util.concurrent.TimeUnit
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object H5ConfigManager {
    /**
     * Being lateinit, reading it before setConfig or register throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var repo: AdsDataRepository

    /**
     * Receives true when the show timer fires and false when the hide timer fires; while null, the
     * cycle still runs but reports nothing.
     */
    var callback: ((Boolean) -> Unit)? = null

    /**
     * Every emission, true or false, starts a config fetch through ShowCompletableFactory, which
     * ignores the value.
     */
    private val showSubject = PublishSubject.create<Boolean>()

    /**
     * In-memory copy of the stored pages, replaced whole on each database update and patched on
     * the main thread by the decrement and reset methods.
     */
    private val configs = mutableListOf<H5PageConfig>()
    var configInfo: H5Config? = null
      private set

    /** The current config's settings (the reader reads openLinksInBrowser). */
    val settings: H5Config? get() = configInfo

    // Delay in seconds before the next config is shown
    private var pendingCount: Int = 0

    /**
     * At most one observation of the stored page list is live, since ConfigObserveFunction
     * disposes the old one before subscribing again.
     */
    private var configSubscriber: Disposable? = null
    /**
     * Shared by showConfig and hideConfig, so only one of the two timers is pending at a time.
     */
    private var hideObserver: Disposable? = null

    val disposables = CompositeDisposable()

    init {
        // flatMapCompletable merges fetches, so several can run at once; these subscriptions stay
        // outside disposables, so clearing disposables never stops them.
        showSubject.flatMapCompletable(FunctionDispatcher(ShowCompletableFactory)).subscribe()
        q_2(showSubject) { pickNextConfig() }.subscribe()
    }

    /** Sets the repository the configs are loaded from (Injection does this at start). */
    fun setConfig(repository: AdsDataRepository) {
        repo = repository
    }

    fun register(repository: AdsDataRepository, showCount: Flowable<Int>) {
        // Replaces any earlier repository; counts of zero or less are dropped, and each positive
        // count emits true on showSubject.
        repo = repository
        disposables.add(
            showCount
                .filter(FunctionDispatcher(RegisterPredicate))
                .subscribe(FunctionDispatcher(RegisterHandler))
        )
    }

    private fun showConfig() {
        // CompositeDisposable.remove also disposes, so a pending hide timer is cancelled before
        // the show timer replaces it.
        hideObserver?.let { disposables.remove(it) }
        // Show and hide call each other, so this loops with no end: wait pendingCount seconds,
        // show, wait cycleTime seconds, hide, and again.
        hideObserver = Observable
            .timer(pendingCount.toLong(), TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(FunctionDispatcher(ShowConfigHandler))
        hideObserver?.let { disposables.add(it) }
    }

    private fun hideConfig() {
        hideObserver?.let { disposables.remove(it) }
        // A null configInfo gives a zero-second cycle, so callback gets false right after true.
        hideObserver = Observable
            .timer((configInfo?.cycleTime ?: 0).toLong(), TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(FunctionDispatcher(HideConfigHandler))
        hideObserver?.let { disposables.add(it) }
    }

    private object ShowCompletableFactory : (Boolean) -> Completable {
        /**
         * onErrorComplete turns fetch errors into completion, so the flatMapCompletable chain on
         * showSubject is not terminated by a failed fetch.
         */
        override fun invoke(check: Boolean) = repo
            .getH5Config()
            .doOnSuccess(FunctionDispatcher(ConfigObserveFunction))
            .ignoreElement()
            .onErrorComplete()

    }

    private object ConfigObserveFunction: (H5Config?) -> Unit{
        override fun invoke(p1: H5Config?) {
            // Each successful fetch re-subscribes, so repeated shows do not stack list observers.
            configSubscriber?.let { disposables.remove(it) }

            configSubscriber = repo
                .observeH5Configs()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(FunctionDispatcher(ObserveConfigsChangeHandler))

            configSubscriber?.let { disposables.add(it) }
        }
    }

    private object ObserveConfigsChangeHandler : (List<H5PageConfig>) -> Unit {
        override fun invoke(list: List<H5PageConfig>) {
            configs.clear()
            configs.addAll(list)
            val configId = repo.getH5ConfigId()
            val source = repo.localSource
            // Preference keys are scoped per user
            val interval = KeyValueStore.get().getInt(0, "h5_config_interval_time:" + source.getUserId())
            val cycleTime = KeyValueStore.get().getInt(0, "h5_config_cycle_time:" + source.getUserId())
            val blockImage = KeyValueStore.get().getBoolean("h5_config_block_image:" + source.getUserId(), false)
            // Rebuilt on each list update, so settings and isConfigValid see the latest stored
            // times.
            configInfo = H5Config(configId, interval, cycleTime, blockImage, emptyList())
            // Resets the show delay to the stored interval, dropping increments made through
            // registerSubject since the last update; interval 30 means a 30-second wait before the
            // next show.
            pendingCount = interval

            // The cycle runs only with pages to show: with none (and no stored times) it would spin.
            if (list.isNotEmpty()) showConfig()
        }
    }

    private object HideConfigHandler : (Long) -> Unit {
        override fun invoke(p1: Long) {
            callback?.invoke(false)
            showConfig()
        }
    }

    private object ShowConfigHandler : (Long) -> Unit {
        override fun invoke(p1: Long) {
            callback?.invoke(true)
            hideConfig()
        }
    }

    private object RegisterPredicate : (Int) -> Boolean{
        override fun invoke(num: Int) = num > 0
    }

    private object RegisterHandler : (Int) -> Unit {
        override fun invoke(value: Int) {
            showSubject.onNext(true)
        }
    }

    fun decrementConfigShowNum(id: Int) {
        // The database write runs on IO in GlobalScope, tied to no lifecycle, while the in-memory
        // copy is patched on the main thread; neither waits for the other.
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                DecrementConfigShowNumInner.run(id)
            }
        }
        MainScope().launch {
            // An id missing from configs updates only the database, and the in-memory count drops
            // only when this coroutine runs, after the calling method has returned.
            val index = configs.indexOfFirst { it.id == id }
            if (index >= 0) {
                val config = configs[index]
                configs[index] = config.copy(showNum = config.showNum - 1)
            }
        }
    }

    private object DecrementConfigShowNumInner {
        suspend fun run(id: Int) {
            val source = repo.localSource
            // Requires the local source's store to be an AdsDatabaseStore and its database an
            // AppDatabase; otherwise the casts throw inside the IO coroutine.
            val store = source.store as AdsDatabaseStore
            val userId = source.getUserId()
            (store.holder.database as AppDatabase).h5ConfigDao()
                .decrementShowNum(System.currentTimeMillis(), id, userId)
        }
    }

    fun resetConfigShowNum() {
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                ResetConfigShowNumInner.run()
            }
        }
        MainScope().launch {
            // Restores every page to its totalShowNum, so showNum 0 with totalShowNum 3 becomes 3.
            for (index in configs.indices) {
                val config = configs[index]
                configs[index] = config.copy(showNum = config.totalShowNum)
            }
        }
    }

    private object ResetConfigShowNumInner {
        suspend fun run() {
            val source = repo.localSource
            val store = source.store as AdsDatabaseStore
            val userId = source.getUserId()
            (store.holder.database as AppDatabase).h5ConfigDao()
                .resetShowNum(userId)
        }
    }

    // 首次调用记录初始化时间; 有效期已过时重置轮播位置和展示次数并返回false
    fun isConfigValid(): Boolean {
        // Stored in milliseconds; 0 means no init time was recorded yet.
        val lastInitTime = repo.dataSource.mmkv.getLong("h5_config_init_time")
        if (lastInitTime == 0L) {
            repo.dataSource.mmkv.putLong("h5_config_init_time", System.currentTimeMillis())
            return true
        }
        val config = configInfo
        // resetInterval is in seconds: with resetInterval 3600 and init at T ms, validity ends
        // once now passes T + 3,600,000; a null configInfo counts as expired.
        val valid = !(config == null || config.resetInterval * 1000L + lastInitTime < System.currentTimeMillis())
        if (!valid) {
            rotationIndex = 0
            repo.dataSource.mmkv.putLong("h5_config_init_time", System.currentTimeMillis())
            resetConfigShowNum()
        }
        return valid
    }

    /**
     * 旋转获取下一个配置(设置后自动扣减剩余展示次数)
     * 随机最小展示时间到最大时间范围内
     */
    private var rotationIndex = 0
    private var currentConfig: H5PageConfig? = null
    /**
     * Seconds hideCurrentConfig waits before clearing currentConfig, set by each pick and 0 when
     * nothing was picked.
     */
    private var hideDelay = 0
    private var currentHideObserver: Disposable? = null

    fun pickNextConfig(): H5PageConfig? {

        var resultConfig: H5PageConfig? = null

        // Rebuilt synchronously because resetConfigShowNum patches configs only in a later
        // main-thread coroutine; without this, the pick below would still see the used-up counts.
        if (!isConfigValid()) {
            configs.map { it.copy(showNum = it.totalShowNum) }
                    .apply {
                        configs.clear()
                        configs.addAll(this)
                    }
        }

        if (configs.isNotEmpty()) {
            // The outer loop only checks that some page has showings left; the inner loop then
            // searches from rotationIndex and wraps at the end, so it finds that page.
            for (item in configs) {
                if (item.showNum > 0) {
                    // With three pages, rotationIndex 1, page 1 at showNum 0 and page 2 at 2, page
                    // 2 is picked and rotationIndex becomes 3, which wraps to 0 on the next pick.
                    val original = rotationIndex
                    while (true) {
                        if (rotationIndex >= configs.size) {
                            rotationIndex = 0
                        }
                        val config = configs[rotationIndex]
                        if (config.showNum > 0) {
                            // A showing is spent when the page is picked, not when it is
                            // displayed.
                            decrementConfigShowNum(config.id)
                            resultConfig = config
                            rotationIndex++
                            break
                        }
                        if (++rotationIndex == original) break
                    }
                    break
                }
            }
        }
        currentConfig = resultConfig
        Objects.toString(currentConfig)
        val maxShowTime = currentConfig?.maxShowTime ?: 0
        // With maxShowTime 0 or not above minShowTime, minShowTime is used as is. Otherwise Random.nextInt excludes
        // maxShowTime, so min 5 and max 10 gives 5 to 9 seconds.
        hideDelay = if (maxShowTime == 0 || maxShowTime <= (currentConfig?.minShowTime ?: 0)) currentConfig?.minShowTime ?: 0
        else Random.nextInt(currentConfig?.minShowTime ?: 0, maxShowTime)
        return currentConfig
    }

    /** The page the reader keeps to open later; the reader clears it when its view goes. */
    var pendingUrl: String? = null

    /** Shown/hidden events of the reader's H5 overlay (the reader sends true when it shows). */
    val visibilityEvents: PublishSubject<Boolean> get() = showSubject

    /** The config picked to show now, or null when none is showing. */
    fun currentConfig(): H5PageConfig? = currentConfig

    /** The current config was shown (its showing was used up when it was picked): its hide timer starts. */
    fun markShown() {
        hideCurrentConfig()
    }

    fun hideCurrentConfig() {
        // remove disposes any earlier clear timer, so a second markShown restarts the countdown
        // from hideDelay.
        currentHideObserver?.also { disposables.remove(it) }
        val disposable = Observable.timer(hideDelay.toLong(), TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { currentConfig = null }
        currentHideObserver = disposable
        disposables.add(disposable)
    }

    /**
     * Only the number of emissions matters; the emitted value is ignored.
     */
    val registerSubject: PublishSubject<Any> = PublishSubject.create()

    /**
     * Each call adds another subscription, so calling it twice doubles the increments and fetches
     * per emission.
     */
    fun register() {
        // Kept for the process, out of disposables: the reader clears those when its view goes.
        registerSubject
            .map { ++pendingCount }
            .filter { count -> count > 0 }
            .subscribe {
                // The user's H5 config is fetched and stored; its pages reach the cycle through the h5_config table.
                repo.getH5ResourceConfig().ignoreElement().onErrorComplete().subscribe()
                // The show event goes out without waiting for the resource fetch to finish.
                showSubject.onNext(true)
            }
    }
}
