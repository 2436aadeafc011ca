package com.belvenix.app.ui.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.MutableLiveData
import com.elritix.data.SystemDataRepository as ReadingDataRepository
import com.elritix.data.UserDataRepository
import group.deny.belvenix.injection.Injection as RepositoryProvider
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableStateFlow
import app.model.AppVersionNew
import io.reactivex.subjects.Subject
import state.CostBookState
import state.ErrorState2
import state.SuccessState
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
        MutableLiveData<Any>()
    }

    val selfUpdateCountSubject = BehaviorSubject.create<Int>()

    private val bookRepository = RepositoryProvider.provideBookShelfRepository()
    var userId = RepositoryProvider.getStoreSize()
    private val updateDisposables = CompositeDisposable()

    override fun onCleared() {
        disposables.clear()
        updateDisposables.clear()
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
                    list.addAll(data.list)
                    discoverChannels.onNext(list)
                }
                .doOnError {
                    // On failure the list still holds "home", so subscribers never get an empty
                    // channel list.
                    discoverChannels.onNext(listOf(DiscoverChannel("home", "Home")))
                }
                .subscribe({}, {})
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
        val index = discoverChannels.value?.let { channels -> channels.indexOfFirst { it.channelId == slug } } ?: 0
        return if (index < 0) 1 else index
    }

    // What the main screen, its four tabs and MainActivity read under the names they use (another
    // version's names for the members above), written from those callers.

    /** The system repository: the store behind the app's local preferences and its update check. */
    val systemDataRepository: ReadingDataRepository = readingRepository

    /** The store whose local preferences the main screen reads ("is_first_open", guides, channel). */
    val repository get() = systemDataRepository.coreStore

    /** The selected bottom tab's index; MainActivity emits the tab an intent names, MainFragment shows it. */
    val mainActivityTabIndex: MutableStateFlow<Int> = uiStateFlow
    val flowState: MutableStateFlow<Int> get() = mainActivityTabIndex

    /** Set by a "/ranking/<n>" deep link for the ranking tab; n is kept in unreadBadgeCount. */
    var rankingFromDeeplink = false
    var unreadBadgeCount = 0
    var jumpToRanking: Boolean
        get() = rankingFromDeeplink
        set(value) {
            rankingFromDeeplink = value
        }
    var jumpToRankTab: Boolean
        get() = rankingFromDeeplink
        set(value) {
            rankingFromDeeplink = value
        }
    var jumpRankId: Int
        get() = unreadBadgeCount
        set(value) {
            unreadBadgeCount = value
        }

    /** A bottom tab tapped again while selected: its index (the tabs scroll back to the top). */
    val tabReselectSubject: PublishSubject<Int> get() = channelIndexSubject
    fun getUpdateStateObservable(): Observable<Int> = getChannelIndexObservable()
    fun tabSelectedEvent(): Observable<Int> = getChannelIndexObservable()
    fun navigationClicks(): Observable<Int> = getChannelIndexObservable()
    fun scrollEvents(): Observable<Int> = getChannelIndexObservable()

    /** onNext(Unit) asks for the user's badges again (debounced above). */
    val userBadgeSubject: PublishSubject<Unit> get() = badgeRefreshSubject
    fun userBadges(): Observable<UserBadgeInfo> = badgeSubject.hide()
    val discoverChannelObservable: Observable<UserBadgeInfo> get() = userBadges()
    @JvmName("discoverChannels")
    fun getDiscoverChannelObservable(): Observable<UserBadgeInfo> = userBadges()

    /** The bookshelf's count of books with updates, for the bottom tab's badge. */
    val userSubject: BehaviorSubject<Int> get() = selfUpdateCountSubject
    fun observeBookUpdateState() = observeBookSelfUpdateCount()

    /** Whether the bottom navigation shows (the bookshelf hides it while it edits). */
    val showNavigationSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(true)
    val badgeObservable: Observable<Boolean> get() = showNavigationSubject.hide()
    var showEditMenu = true

    /** The ranking tab's list scrolled to a later tab: the discover page folds its top panel. */
    val channelListSubject: PublishSubject<Boolean> get() = refreshSubject
    val viewRect: Observable<Boolean> get() = refreshObservable

    /** The discover page's channels ("home" first) and the one to show. */
    val stateFlags: BehaviorSubject<List<DiscoverChannel>> get() = discoverChannels
    fun loadChannels() = fetchDiscoverChannel()
    fun selectedIndex(): Int = getRealDiscoverChannelPosition()

    /** The app's language index, as the language setting names it. */
    var languageIndex = 0
    fun updateLanguageIndex(index: Int) {
        languageIndex = index
    }

    /** The newest app version's check: a CostBookState whose data is the AppVersionNew. */
    val channelSubject: Subject<CostBookState> = PublishSubject.create()

    fun requestUpdate() {
        disposables.add(
            systemDataRepository.checkUpdateNew()
                .subscribe({ channelSubject.onNext(CostBookState(SuccessState, it as AppVersionNew?)) }, {
                    channelSubject.onNext(CostBookState(ErrorState2(-1, it.message ?: ""), null))
                })
        )
    }

    fun saveInstallChannel(channel: String) {
        systemDataRepository.saveChannel(channel)
    }

    /** A signed-out user is reminded to log in at most once a day. */
    fun shouldRemindLogin(): Boolean {
        val last = repository.local.preferences.getLong("last_remind_login_time", 0L)
        return System.currentTimeMillis() - last > TimeUnit.DAYS.toMillis(1)
    }

    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Only MainViewModel or its supertypes can be requested; any other class fails here.
            if (!modelClass.isAssignableFrom(MainViewModel::class.java)) {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
            return MainViewModel(
                RepositoryProvider.provideSystemRepository(),
                RepositoryProvider.getUserDataRepository()
            ) as T
        }
    }
}
