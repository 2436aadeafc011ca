package com.belvenix.app.ui.main

import androidx.activity.w_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.f0_2
import com.elritix.data.ReadingDataRepository
import com.elritix.data.UserDataRepository
import group.deny.belvenix.injection.RepositoryProvider
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableStateFlow
import md.Resource
import pc.DiscoverChannel
import pc.DiscoverChannelList
import pc.UpdateInfo
import pc.UserBadgeInfo
import sc.ReadingSource
import sc.UserRepository

class MainViewModel(readingRepository: ReadingDataRepository, userRepo: UserDataRepository) : ViewModel() {

    var pendingCount = 0

    var isRefreshing = false

    var isBadgeVisible = false

    private val appConfig: ReadingSource = readingRepository
    private val userRepository: UserRepository = userRepo

    init {
        RepositoryProvider.getSyncRepository()
    }

    private val discoverRepository = RepositoryProvider.getRecommendRepository()
    val updateStateSubject = BehaviorSubject.create<Resource<UpdateInfo>>()

    private val disposables = CompositeDisposable()
    private val badgeSubject: BehaviorSubject<UserBadgeInfo> = BehaviorSubject.create()
    private val loginStateSubject = PublishSubject.create<Boolean>()
    private val badgeRefreshSubject = PublishSubject.create<Unit>()
    private val channelIndexSubject = PublishSubject.create<Int>()
    private val uiStateFlow = MutableStateFlow(0)
    private val refreshSubject: PublishSubject<Boolean> = PublishSubject.create()
    val refreshObservable = refreshSubject.hide()
    val loginObservable = loginStateSubject.hide()

    val discoverChannels = BehaviorSubject.create<List<DiscoverChannel>>()

    init {
        f0_2<Any>()
    }

    val selfUpdateCountSubject = BehaviorSubject.create<Int>()

    private val bookRepository = RepositoryProvider.getWalletRepository()
    var userId = RepositoryProvider.getStoreSize()
    private val updateDisposables = CompositeDisposable()

    override fun onCleared() {
        disposables.clear()
    }

    init {
        // 徽章刷新防抖：连续请求时只执行最后一次
        disposables.add(
            badgeRefreshSubject.debounce(1, TimeUnit.SECONDS)
                .flatMapCompletable {
                    // Errors are turned into completion so a failed fetch does not end the
                    // debounced stream; later refresh requests still run.
                    userRepository.getUserBadge()
                        .doOnSuccess { badgeSubject.onNext(it) }
                        .ignoreElement().onErrorComplete()
                }
                .subscribe()
        )
        observeBookSelfUpdateCount()

        disposables.add(
            userRepo.observeUser()
                .doOnNext {
                    // The count stream is restarted only when the user id changes, not on every
                    // user emission.
                    if (it.id != userId) {
                        userId = it.id
                        observeBookSelfUpdateCount()
                    }
                }.subscribe()
        )
    }

    fun fetchDiscoverChannel() {
        disposables.add(
            discoverRepository.fetchDiscoverChannels(false)
                .doOnNext { data: DiscoverChannelList ->
                    val list = mutableListOf<DiscoverChannel>()
                    // "home" is always the first entry, so positions from the server list shift by
                    // one.
                    list.add(DiscoverChannel("home", "Home"))
                    list.addAll(data.channels)
                    discoverChannels.onNext(list)
                }
                .doOnError {
                    // On failure the list still holds "home", so subscribers never get an empty
                    // channel list.
                    discoverChannels.onNext(listOf(DiscoverChannel("home", "Home")))
                }
                .subscribe()
        )
    }


    fun observeBookSelfUpdateCount() {
        val disposable = bookRepository.getBookShelfUpdateCount(userId)
            .doOnNext {
                selfUpdateCountSubject.onNext(it)
            }
            .subscribe()
        // The new subscription is made first and the previous one disposed here, so only the count
        // for the current userId stays observed.
        updateDisposables.clear()
        updateDisposables.add(disposable)
    }

    fun getChannelIndexObservable(): Observable<Int> = channelIndexSubject.hide()

    /**
     * 根据 slug 获取当前分类的实际索引
     */
    fun getRealDiscoverChannelPosition(): Int {
        val slug = appConfig.getDiscoverChannel()
        // Before any channel list has arrived this yields 0; when the saved slug matches no
        // channel, position 1 is returned instead of -1.
        val index = discoverChannels.value?.let { channels -> w_2.k(channels) { it.slug == slug } } ?: 0
        return if (index < 0) 1 else index
    }

    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Only MainViewModel or its supertypes can be requested; any other class fails here.
            if (!modelClass.isAssignableFrom(MainViewModel::class.java)) {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
            return MainViewModel(
                RepositoryProvider.getReadingDataRepository(),
                RepositoryProvider.getUserDataRepository()
            ) as T
        }
    }
}
