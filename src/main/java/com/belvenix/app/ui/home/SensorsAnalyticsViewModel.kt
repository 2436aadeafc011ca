package com.belvenix.app.ui.home

import androidx.lifecycle.ViewModel

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.TimeUnit

/**
 * Each banner, book, message or recommend ID is reported at most once per ViewModel. It must stay
 * shown for a full 1000 ms timer, and a hide before then makes the next show start counting again.
 */
class SensorsAnalyticsViewModel :
    ViewModel() {
    // 已上报曝光的 bookId 集合（去重）
    private val shownBookIds = HashSet<String>()

    // 已上报曝光的 推荐 ID 集合（去重）
    private val shownRecommendIds = HashSet<String>()

    // 已上报曝光的 Banner ID 集合（去重）
    private val shownBannerIds = HashSet<String>()

    // 已上报曝光的 消息ID 集合（去重）
    private val shownMessageIds = HashSet<String>()

    // bookId -> 当前计时任务
    private val bookShowTimers = HashMap<String, Disposable>()

    // recommendId -> 当前计时任务
    private val recommendShowTimers = HashMap<String, Disposable>()

    // bannerId -> 当前计时任务
    private val bannerShowTimers = HashMap<String, Disposable>()

    // messageId -> 当前计时任务
    private val messageShowTimers = HashMap<String, Disposable>()

    // 置顶tag bookId -> 当前计时任务
    private val topTagBookShowTimers = HashMap<String, Disposable>()

    private val disposables = CompositeDisposable()

    override fun onCleared() {
        disposables.clear()
        shownBookIds.clear()
        bookShowTimers.clear()
        recommendShowTimers.clear()
        shownRecommendIds.clear()
    }

    /**
     * 神策Banner展示
     */
    @Synchronized
    fun startBannerShowTimer(
        bannerType: String,
        bannerId: String,
        bannerPosition: String,
        isShow: Boolean,
        eventId: String,
        groupId: String,
    ) {
        // Once an ID has fired, both show and hide calls for it return here.
        if (shownBannerIds.contains(bannerId)) return
        val bannerMap = bannerShowTimers
        val disposables = disposables
        if (isShow) {
            // 已经存在计时任务，不重复开启
            if (bannerMap[bannerId] != null) return
            // Observable.timer emits on the RxJava computation scheduler by default, so this
            // callback runs off the calling thread.
            val timer =
                Observable
                    .timer(1000L, TimeUnit.MILLISECONDS)
                    .doOnNext { synchronized(this@SensorsAnalyticsViewModel) {
                        // 将 Banner ID 加入已曝光集合
                        shownBannerIds.add(bannerId)

                        // 移除当前定时任务
                        bannerMap[bannerId]?.takeIf { !it.isDisposed }?.dispose()
                        // The timer removes its own entry when it fires; from then on the shown
                        // set blocks any new timer.
                        bannerMap.remove(bannerId)
                    } }.subscribe()
            // 将新创建的计时任务记录在 map 中
            bannerMap[bannerId] = timer
            // 添加到组合 disposable 中，以便统一管理（例如 ViewModel 清理时）
            disposables.add(timer)
        } else {
            // 取消定时器不需要做任何其他操作
            val timer = bannerMap.remove(bannerId)
            // Removing the entry lets the next show start a fresh 1000 ms timer.
            timer?.let { disposables.remove(it) }
        }
    }

    /** A banner showing the book of [data] on [page]: the banner timer keyed by the book, at the data's position. */
    fun startBannerShowTimer(isShow: Boolean, page: String, data: ShowEventData) =
        startBannerShowTimer(page, data.bookId, data.positionId, isShow, page, data.positionId)

    /**
     * 神策item站点展示
     */
    @Synchronized
    fun startOrCancelBookShowTimer(
        isShow: Boolean,
        page: String,
        sensorData: ItemSensorData,
    ) {
        val bookId = sensorData.bookId
        // Only bookId is the dedup key; page and the other sensorData fields do not affect it.
        if (shownBookIds.contains(bookId)) return
        val bookMap = bookShowTimers
        val disposables = disposables
        if (isShow) {
            // 已经存在计时任务，不重复开启
            if (bookMap[bookId] != null) return
            val timer =
                Observable
                    .timer(1000L, TimeUnit.MILLISECONDS)
                    .doOnNext { synchronized(this@SensorsAnalyticsViewModel) {
                        // 将书籍 ID 加入已曝光集合
                        shownBookIds.add(bookId)

                        // 移除当前定时任务
                        bookMap[bookId]?.takeIf { !it.isDisposed }?.dispose()
                        bookMap.remove(bookId)
                    } }.subscribe()
            // 将新创建的计时任务记录在 map 中
            bookMap[bookId] = timer
            // 添加到组合 disposable 中，以便统一管理（例如 ViewModel 清理时）
            disposables.add(timer)
        } else {
            // 取消定时器不需要做任何其他操作
            val timer = bookMap.remove(bookId)
            timer?.let { disposables.remove(it) }
        }
    }

    /**
     * 神策站内信展示
     */
    fun startOrCancelMessageShowTimer(
        isShow: Boolean,
        messageId: String,
        messageType: String,
        searchWord: String?,
        isOfficial: Boolean,
        isShowRedPoint: Boolean,
    ) {
        if (shownMessageIds.contains(messageId)) return
        val messageMap = messageShowTimers
        val disposables = disposables
        if (isShow) {
            // 已经存在计时任务，不重复开启
            if (messageMap[messageId] != null) return
            val timer =
                Observable
                    .timer(1000L, TimeUnit.MILLISECONDS)
                    .doOnNext {
                        // 将消息 ID 加入已曝光集合
                        shownMessageIds.add(messageId)

                        // 移除当前定时任务
                        messageMap[messageId]?.takeIf { !it.isDisposed }?.dispose()
                        messageMap.remove(messageId)
                    }.subscribe()
            // 将新创建的计时任务记录在 map 中
            messageMap[messageId] = timer
            // 添加到组合 disposable 中，以便统一管理（例如 ViewModel 清理时）
            disposables.add(timer)
        } else {
            // 取消定时器不需要做任何其他操作
            val timer = messageMap.remove(messageId)
            timer?.let { disposables.remove(it) }
        }
    }

    /**
     * 神策 item置顶tag展示
     */
    fun startOrCancelTopTagBookShowTimer(
        bookId: String,
        tag: String,
        isShow: Boolean,
    ) {
        // 已经存在计时任务，不重复开启
        if (topTagBookShowTimers[bookId] != null) {
            // This keeps its own timers, apart from startOrCancelBookShowTimer, so neither one
            // blocks or removes the other's timer for the same bookId.
            if (isShow) return
        }

        val bookMap = topTagBookShowTimers
        val disposables = disposables
        if (isShow) {
            // No shown set is kept here. Once this timer fires and removes its entry, the same
            // bookId can start a new timer.
            val timer =
                Observable
                    .timer(1000L, TimeUnit.MILLISECONDS)
                    .doOnNext {
                        // 移除当前定时任务
                        bookMap[bookId]?.takeIf { !it.isDisposed }?.dispose()
                        bookMap.remove(bookId)
                    }.subscribe()

            // 将新创建的计时任务记录在 map 中
            bookMap[bookId] = timer
            // 添加到组合 disposable 中，以便统一管理（例如 ViewModel 清理时）
            disposables.add(timer)
        } else {
            // 取消定时器不需要做任何其他操作
            val timer = bookMap.remove(bookId)
            timer?.let { disposables.remove(it) }
        }
    }

    /**
     * 神策item推荐展示
     */
    fun startRecommendShowTimer(
        recommendId: String,
        index: Int,
        page: String,
        isShow: Boolean,
    ) {
        // The index and page arguments do not affect the dedup key.
        if (shownRecommendIds.contains(recommendId)) return

        val bookMap = recommendShowTimers
        val disposables = disposables
        if (isShow) {
            // 已经存在计时任务，不重复开启
            if (bookMap[recommendId] != null) return
            val timer =
                Observable
                    .timer(1000L, TimeUnit.MILLISECONDS)
                    .doOnNext {
                        // 将推荐 ID 加入已曝光集合
                        shownRecommendIds.add(recommendId)

                        // 移除当前定时任务
                        bookMap[recommendId]?.takeIf { !it.isDisposed }?.dispose()
                        bookMap.remove(recommendId)
                    }.subscribe()
            // 将新创建的计时任务记录在 map 中
            bookMap[recommendId] = timer
            // 添加到组合 disposable 中，以便统一管理（例如 ViewModel 清理时）
            disposables.add(timer)
        } else {
            // 取消定时器不需要做任何其他操作
            val timer = bookMap.remove(recommendId)
            timer?.let { disposables.remove(it) }
        }
    }

    // The store page names the timers above by what they track.
    fun trackBookItemVisible(isShow: Boolean, page: String, sensorData: ItemSensorData) =
        startOrCancelBookShowTimer(isShow, page, sensorData)

    fun trackBookItemFullVisible(recommendId: String, index: Int, page: String, isShow: Boolean) =
        startRecommendShowTimer(recommendId, index, page, isShow)

    fun trackBannerVisible(bannerType: String, bannerId: String, bannerPosition: String, isShow: Boolean, eventId: String, groupId: String) =
        startBannerShowTimer(bannerType, bannerId, bannerPosition, isShow, eventId, groupId)

    fun trackTopTagBookVisible(bookId: String, tag: String, isShow: Boolean) =
        startOrCancelTopTagBookShowTimer(bookId, tag, isShow)

    // The channel pages name the same timers by the change they report.
    fun onBookItemVisibleChange(isShow: Boolean, page: String, sensorData: ItemSensorData) =
        startOrCancelBookShowTimer(isShow, page, sensorData)

    fun onBookItemFullVisibleChange(recommendId: String, index: Int, page: String, isShow: Boolean) =
        startRecommendShowTimer(recommendId, index, page, isShow)

    fun onBannerVisibleChange(bannerType: String, bannerId: String, bannerPosition: String, isShow: Boolean, eventId: String, groupId: String) =
        startBannerShowTimer(bannerType, bannerId, bannerPosition, isShow, eventId, groupId)

    /** A book row of the list [sectionId] came into view or left it. */
    fun onBookVisibleChange(visible: Boolean, sectionId: String, data: ItemSensorData) =
        startOrCancelBookShowTimer(visible, sectionId, data)

    // The search pages name the book and recommendation timers by what they report.
    fun reportItemSensor(isShow: Boolean, page: String, sensorData: ItemSensorData) =
        startOrCancelBookShowTimer(isShow, page, sensorData)

    fun reportSearchItem(searchId: String, index: Int, page: String, isShow: Boolean) =
        startRecommendShowTimer(searchId, index, page, isShow)

    fun trackSearchExposure(recommendId: String, index: Int, page: String, isShow: Boolean) =
        startRecommendShowTimer(recommendId, index, page, isShow)

    /** A book of a list was exposed on the page [scene]; [needSample] marks a show (else a hide). */
    fun trackBookExposure(needSample: Boolean, scene: String, itemSensorData: ItemSensorData) =
        startOrCancelBookShowTimer(needSample, scene, itemSensorData)

    /**
     * A new first page is coming (e.g. after a login): exposures already reported are forgotten and
     * running timers stopped, so the books of the new page are reported again.
     */
    @Synchronized
    fun requestFirstData() {
        disposables.clear()
        bookShowTimers.clear()
        topTagBookShowTimers.clear()
        recommendShowTimers.clear()
        bannerShowTimers.clear()
        messageShowTimers.clear()
        shownBookIds.clear()
        shownRecommendIds.clear()
        shownBannerIds.clear()
        shownMessageIds.clear()
    }

    // The download list names the book and recommendation timers by what they show.
    fun trackBookShow(isShow: Boolean, page: String, recommendSubject: ItemSensorData) =
        startOrCancelBookShowTimer(isShow, page, recommendSubject)

    fun trackPositionShow(posId: String, index: Int, page: String, isShow: Boolean) =
        startRecommendShowTimer(posId, index, page, isShow)

    // The notification page's name for the message timer; the timer keys on the message id alone,
    // so the remaining values only fill its other parameters.
    fun trackMessageVisible(isShow: Boolean, messageId: String, messageType: String, bookId: String?, hasContent: Boolean, allMessageId: String) =
        startOrCancelMessageShowTimer(isShow, messageId, messageType, bookId, hasContent, allMessageId.isNotEmpty())

    /** The end page picked the recommended book [dsd]: its exposure on [pageCode] is reported ([refreshSensorData]: shown). */
    fun loadItems(refreshSensorData: Boolean, pageCode: String, dsd: ItemSensorData) =
        startOrCancelBookShowTimer(refreshSensorData, pageCode, dsd)

    /** A book of a list was exposed ([trace]: shown, else hidden) on the page [from]. */
    fun trackItemExposure(trace: Boolean, from: String, sensor: ItemSensorData) =
        startOrCancelBookShowTimer(trace, from, sensor)

    /** The tracker of clicks on the page's recommended books: this view model ([logic] reports them). */
    fun getHasEventTrackerAndHandler(): SensorsAnalyticsViewModel? = this

    val logic: SensorsAnalyticsViewModel get() = this

    /** A click on the tip of a recommended book (e.g. the empty search's recommendation). */
    fun trackBookTipClick(data: ItemSensorData) = trackBookClick("book_tip_click", data)

    /** A click on a recommended book. */
    fun trackBookRecommendClick(data: ItemSensorData) = trackBookClick("book_recommend_click", data)

    private fun trackBookClick(event: String, data: ItemSensorData) {
        val properties = org.json.JSONObject()
            .put("book_id", data.bookId)
            .put("scene", data.scene)
            .put("recommend_id", data.recommendId)
            .put("tag", data.tag)
        com.sensorsdata.analytics.android.sdk.SensorsDataAPI.sharedInstance().track(event, properties)
    }
}
