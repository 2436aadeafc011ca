package group.deny.h5

import android.support.v4.media.session.b_2
import group.deny.ad.core.AdsRepository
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
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object H5ConfigManager {
    private lateinit var repo: AdsRepository

    var callback: ((Boolean) -> Unit)? = null

    private val showSubject = PublishSubject.create<Boolean>()

    private val configs = mutableListOf<H5PageConfig>()
    var configInfo: H5Config? = null
      private set

    // Delay in seconds before the next config is shown
    private var pendingCount: Int = 0

    private var configSubscriber: Disposable? = null
    private var hideObserver: Disposable? = null

    private val disposables = CompositeDisposable()

    init {
        // Each true value reloads the config from the repository. Because repo is lateinit,
        // nothing may be pushed here before register has run. RegisterHandler, the only sender,
        // runs after it.
        showSubject.flatMapCompletable(FunctionDispatcher(ShowCompletableFactory)).subscribe()
    }

    fun register(repository: AdsRepository, showCount: Flowable<Int>) {
        repo = repository
        disposables.add(
            showCount
                .filter(FunctionDispatcher(RegisterPredicate))
                .subscribe(FunctionDispatcher(RegisterHandler))
        )
    }

    private fun showConfig() {
        // CompositeDisposable.remove also disposes the timer, so at most one show or hide timer is
        // ever pending and a new cycle cancels the old one.
        hideObserver?.let { disposables.remove(it) }
        // Show and hide call each other, so this loops with no end: wait pendingCount seconds,
        // show, wait cycleTime seconds, hide, and again. With both at 0 it toggles as fast as the
        // main thread runs.
        hideObserver = Observable
            .timer(pendingCount.toLong(), TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(FunctionDispatcher(ShowConfigHandler))
        hideObserver?.let { disposables.add(it) }
    }

    private fun hideConfig() {
        hideObserver?.let { disposables.remove(it) }
        hideObserver = Observable
            .timer((configInfo?.cycleTime ?: 0).toLong(), TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(FunctionDispatcher(HideConfigHandler))
        hideObserver?.let { disposables.add(it) }
    }

    private object ShowCompletableFactory : (Boolean) -> Completable {
        override fun invoke(check: Boolean) = repo
            .getH5Config()
            .doOnSuccess(FunctionDispatcher(ConfigObserveFunction))
            .ignoreElement()

    }

    private object ConfigObserveFunction: (H5Config?) -> Unit{
        override fun invoke(p1: H5Config?) {
            // Drops the previous config stream, so repeated reloads never stack up subscribers
            // that would each restart the cycle.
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
            // Every emission replaces the whole list and restarts the cycle from the interval
            // delay, even if a show is already in progress.
            configs.clear()
            configs.addAll(list)
            val configId = repo.getH5ConfigId()
            val source = repo.localSource
            // Preference keys are scoped per user
            val interval = b_2.j().d(0, "h5_config_interval_time:" + source.getUserId())
            val cycleTime = b_2.j().d(0, "h5_config_cycle_time:" + source.getUserId())
            val blockImage = b_2.j().c("h5_config_block_image:" + source.getUserId(), false)
            configInfo = H5Config(configId, interval, cycleTime, blockImage, emptyList())
            pendingCount = interval

            showConfig()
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
        /**
         * Only a positive show count triggers a reload; zero or negative counts are ignored.
         */
        override fun invoke(num: Int) = num > 0
    }

    private object RegisterHandler : (Int) -> Unit {
        override fun invoke(value: Int) {
            showSubject.onNext(true)
        }
    }

    fun decrementConfigShowNum(id: Int) {
        // Fire-and-forget: the caller is not told when the database write finishes or fails.
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                DecrementConfigShowNumInner.run(id)
            }
        }
    }

    private object DecrementConfigShowNumInner {
        suspend fun run(id: Int) {
            val source = repo.localSource
            // Both casts throw ClassCastException if the repository is backed by a different store
            // or database type.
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
}
