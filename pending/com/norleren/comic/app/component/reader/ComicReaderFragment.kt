/*
 * Hosts a comic reader screen: onViewCreated reads the book and chapter ids from the arguments,
 * wires the toolbar, status layout, report popup, list and page controller to callback objects,
 * subscribes to the view-model streams on the main thread and only then starts loading. Chapters
 * are opened through loadChapterById, then openChapter, then a view-model request;
 * findAdjacentChapter walks chapterList around the view model's chapterId. Reading time is
 * measured from lastReadTime, which onResume, onPause and ReadTimer all reset, and each elapsed
 * span goes to addReadTime. A local broadcast carrying a positive "next_time" creates or restarts
 * the ReadTimer. setBrightness turns one brightness value into a window brightness plus a
 * night-cover overlay.
 */
package com.norleren.comic.app.component.reader

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.RectF
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norleren.comic.app.component.reader.viewmodel.ReaderComicViewModel
import com.norleren.comic.app.view.CommonHintDialog
import com.norleren.comic.app.widget.StatusLayout
import com.jakewharton.rxbinding3.view.clicks
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout
import com.mangaapp.core.data.model.Chapter
import com.mangaapp.core.data.model.VipInfo
import com.mangaapp.core.ui.di.comicReaderModule
import com.mangaapp.core.ui.di.reportingModule
import com.mangaapp.core.ui.dialog.DialogActionClickListener
import com.mangaapp.core.ui.dialog.LoginCancelClickListener
import com.mangaapp.core.ui.dialog.LoginCancelListener
import com.mangaapp.core.ui.popup.PopupHelper
import com.mangaapp.core.ui.reader.callback.CatalogConsumer
import com.mangaapp.core.ui.reader.callback.ChapterConsumer
import com.mangaapp.core.ui.reader.callback.ComicResponseListener
import com.mangaapp.core.ui.reader.callback.DiscountInfoConsumer
import com.mangaapp.core.ui.reader.callback.DownloadClickListener
import com.mangaapp.core.ui.reader.callback.EmptySubmitClickListener
import com.mangaapp.core.ui.reader.callback.EmptyView
import com.mangaapp.core.ui.reader.callback.ErrorConsumer
import com.mangaapp.core.ui.reader.callback.MessageConsumer
import com.mangaapp.core.ui.reader.callback.OverflowClickListener
import com.mangaapp.core.ui.reader.callback.PageControllerCallback
import com.mangaapp.core.ui.reader.callback.PullRefreshListener
import com.mangaapp.core.ui.reader.callback.ReadLogConsumer
import com.mangaapp.core.ui.reader.callback.ReaderBackCallback
import com.mangaapp.core.ui.reader.callback.ReaderBrightnessListener
import com.mangaapp.core.ui.reader.callback.ReaderLayoutRunnable
import com.mangaapp.core.ui.reader.callback.ReaderSettings
import com.mangaapp.core.ui.reader.callback.ReaderSettingsDialog
import com.mangaapp.core.ui.reader.callback.ReportBroadcastConsumer
import com.mangaapp.core.ui.reader.callback.ReportClickListener
import com.mangaapp.core.ui.reader.callback.ShareClickConsumer
import com.mangaapp.core.ui.reader.callback.StatusCloseClickListener
import com.mangaapp.core.ui.reader.callback.StatusRetryClickListener
import com.mangaapp.core.ui.reader.callback.SubscribeInfoConsumer
import com.mangaapp.core.ui.reader.callback.VipCheckInfoConsumer
import com.mangaapp.core.ui.record.recordBookRead
import com.qingmei2.rhine.base.view.fragment.BaseFragment
import com.zalratec.viewmode.ReportingComicViewModel
import com.timer.CountdownTimer
import com.uber.autodispose.autoDisposable
import dmw.mangacat.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.util.bindView
import lib.android.base.ui.utils.setWindowBrightness
import lib.android.base.ui.utils.toast
import org.kodein.di.Kodein
import org.kodein.di.generic.instance
import java.util.concurrent.TimeUnit

/**
 * 阅读界面
 */
class ComicReaderFragment : BaseFragment() {

    /**
     * Only directionPrev is tested in findAdjacentChapter; any other value, directionNext
     * included, moves forward.
     */
    private val directionPrev = -1
    private val directionNext = 1


    /**
     * Both view models are resolved through the kodein graph declared below, so they must be
     * supplied by comicReaderModule, reportingModule or the parent graph.
     */
    private val mViewModel: ReaderComicViewModel by instance()

    private val mReportViewModel: ReportingComicViewModel by instance()

    private val adapter: ComicAdapter by lazy { ComicAdapter(ArrayList()) }
    /**
     * Reads the system brightness once, on first access, and falls back to 0 when the setting is
     * missing. The settings dialog and setBrightness share this same instance.
     */
    private val brightnessState: ReaderSettings by lazy {
        val resolver = requireContext().contentResolver
        val startBrightness = try {
            Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS)
        } catch (e: Settings.SettingNotFoundException) {
            0
        }
        ReaderSettings(startBrightness, 255)
    }
    var discountInfo: VipInfo? = null


    override val layoutId: Int = R.layout.comic_reader_3_frag

    /**
     * The graph is built lazily, on the first injected access, and extends the parent graph with
     * the reader and reporting modules.
     */
    override val kodein: Kodein = Kodein.lazy {
        extend(parentKodein)
        import(comicReaderModule)
        import(reportingModule)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments the view model keeps its own ids; Bundle.getInt yields 0 for a missing
        // key.
        with(arguments) {
            if (this != null) {
                mViewModel.bookId = getInt("book_id")
                mViewModel.chapterId = getInt("chapter_id")
            }
        }

        mToolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }

        // throttleFirst drops further taps for 400 ms after an accepted one, and the subscription
        // ends with scopeProvider.
        mShareView.clicks()
            .throttleFirst(400, TimeUnit.MILLISECONDS)
            .autoDisposable(scopeProvider)
            .subscribe(ShareClickConsumer(this))

        val emptyView = EmptyView(requireContext())
        mStatusLayout.setEmptyView(emptyView)
        emptyView.setOnSubmitClickListener(EmptySubmitClickListener(emptyView, this))

        mStatusLayout.setOnCloseClickListener(StatusCloseClickListener(this))
        mStatusLayout.setOnRetryClickListener(StatusRetryClickListener(this))

        // 刷新错误页的关闭按钮与提示文字
        val layout = mStatusLayout
        // This runs after setOnCloseClickListener, so an error view that already exists gets the
        // current close listener and hint text rebound onto it.
        val errorView = layout.errorView
        if (errorView != null) {
            if (layout.closeClickListener != null) {
                errorView.findViewById<View>(R.id.status_error_close)
                    .setOnClickListener(layout.closeClickListener)
            }
            layout.errorView!!.findViewById<TextView>(R.id.status_error_hint).text = layout.errorHint
        }

        // The dialog receives brightnessState itself, not a copy of its values, so the dialog and
        // setBrightness work on one object.
        settingDialog = ComicSettingDialog(this.activity, brightnessState).apply {
            brightnessListener = ReaderBrightnessListener(this@ComicReaderFragment)
        }

        // update() follows each change to focusability, content and animation so the popup window
        // applies the new property.
        val popupContext = requireContext()
        val popup = PopupHelper(popupContext, null)
        popup.popupWindow.isFocusable = true
        popup.popupWindow.update()
        val popupView = LayoutInflater.from(popupContext).inflate(R.layout.popup_reader_report, null)
        popup.popupWindow.contentView = popupView
        popup.popupWindow.update()
        popup.popupWindow.animationStyle = R.style.PopupAnimationStyle
        popup.popupWindow.update()
        popupReport = popup

        // One listener instance receives clicks from the three popup actions and from the toolbar
        // report view.
        val reportListener = ReportClickListener(this)
        popup.setActionClickListener(R.id.popup_report_action_issue, reportListener)
        popupReport?.setActionClickListener(R.id.popup_report_action_improper, reportListener)
        popupReport?.setActionClickListener(R.id.popup_report_action_copyright, reportListener)

        mReportCheck.setOnClickListener(reportListener)

        mRecyclerView.adapter = adapter
        mRecyclerView.isEnabled = false

        // Every action first resets the status layout to 0. The sensitive button persists the
        // per-book choice only when fromAuto is true. The reported button reuses openChapter's
        // ignoreReport request. Revocation reloads only if findChapter still knows the chapter.
        adapter.itemListener = object : ComicAdapter.ItemActionListener {
            override fun onItemAction(parent: View, fromAuto: Boolean) {
                mStatusLayout.status = 0
                when (parent.id) {
                    R.id.sensitive_read_btn -> {
                        if (fromAuto) {
                            mViewModel.sensitiveRead.subject.onNext(true)
                            mViewModel.repo.saveSensitiveRead(mViewModel.bookId, true)
                        }
                        mViewModel.requestChapterIgnoreSensitive(false, mViewModel.chapterId, false)
                    }
                    R.id.reported_read_btn -> {
                        mViewModel.requestChapter(false, mViewModel.chapterId, false, true, false)
                    }
                    R.id.reported_revocation -> {
                        val cancelReportId = mViewModel.chapterId
                        mViewModel.repo.revokeReport(mViewModel.bookId, cancelReportId)
                        loadChapterById(mViewModel.chapterId, true, false)
                    }
                }
            }
        }

        // The controller gets the visible position and the last index; with an empty adapter that
        // last index is -1.
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                mControllerView.setProgress(computeVisiblePosition(), adapter.itemCount - 1)
            }

            // Re-syncs the progress once scrolling settles, so the final resting position is
            // reported.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mControllerView.setProgress(computeVisiblePosition(), adapter.itemCount - 1)
                }
            }
        })

        // computeVisiblePosition casts this manager to LinearLayoutManager, so switching to
        // another manager type breaks that cast. The cache keeps five off-screen item views.
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        mRecyclerView.setItemViewCacheSize(5)

        // Posting defers the runnable until after the view's pending layout pass.
        view.post(ReaderLayoutRunnable(view, this))

        mReportViewModel.report()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(ReportBroadcastConsumer(this))
            .autoDisposable(scopeProvider)
            .subscribe()

        // Each stream is observed on the main thread because its consumer touches views, and is
        // disposed with scopeProvider.
        mViewModel.chapter().observer()
            .observeOn(AndroidSchedulers.mainThread())
            .autoDisposable(scopeProvider)
            .subscribe(ChapterConsumer(this))

        mViewModel.message().observer()
            .observeOn(AndroidSchedulers.mainThread())
            .autoDisposable(scopeProvider)
            .subscribe(MessageConsumer(this))

        mViewModel.error().observer()
            .observeOn(AndroidSchedulers.mainThread())
            .autoDisposable(scopeProvider)
            .subscribe(ErrorConsumer(this))

        mViewModel.catalog().observer()
            .observeOn(AndroidSchedulers.mainThread())
            .autoDisposable(scopeProvider)
            .subscribe(CatalogConsumer(this))

        mViewModel.subscribeInfo().observer()
            .observeOn(AndroidSchedulers.mainThread())
            .autoDisposable(scopeProvider)
            .subscribe(SubscribeInfoConsumer(this))

        // Read-log pairs whose chapter id is zero or negative never reach the consumer.
        mViewModel.readLog().filter { (_, chapterId) -> chapterId > 0 }
            .observeOn(AndroidSchedulers.mainThread())
            .autoDisposable(scopeProvider)
            .subscribe(ReadLogConsumer(this))

        mViewModel.vipCheckInfo()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(VipCheckInfoConsumer(this))

        // The consumer runs as a doOnNext side effect; the empty subscribe only starts the stream.
        mViewModel.discountInfo()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(DiscountInfoConsumer(this))
            .subscribe()

        mDownloadView.setOnClickListener(DownloadClickListener(this))

        mOverflowView.setOnClickListener(OverflowClickListener(this))

        mRecyclerView.setOnResponseListener(ComicResponseListener(this))


        mControllerView.setCallback(PageControllerCallback(this))


        // Pull-to-refresh starts disabled; only the listener below can react once it is enabled
        // elsewhere.
        pullToRefreshLayout.setCanRefresh(false)

        pullToRefreshLayout.setRefreshListener(PullRefreshListener(this))

        // Loading starts after every subscription is in place, so the results these calls emit
        // have consumers.
        mViewModel.loadData()
        mReportViewModel.requestReport()
    }

    /**
     * Set only by openChapter, and 0 until the first chapter opens; reloadCurrentChapter uses it
     * rather than mViewModel.chapterId.
     */
    private var currentChapterId: Int = 0
    var settingDialog: ComicSettingDialog? = null
    var readerBrightness: ReaderSettings? = null
    /**
     * Values above 50 hide the cover and map to window brightness b - 30, so 80 gives 50 and 51
     * gives 21. At 50 or below, the window is pinned at 20 and the cover alpha is (50 - b) / 100:
     * 30 gives 0.2, and 50 gives a visible but fully transparent cover.
     */
    fun setBrightness(b: Int) {
        brightnessState.brightness = b
        if (brightnessState.brightness > 50) {
            mNightCover.visibility = View.GONE
            mNightCover.alpha = 0f
            setWindowBrightness(
                requireActivity().window,
                brightnessState.brightness - 50 + 20
            )
        } else {
            setWindowBrightness(requireActivity().window, 20)
            mNightCover.visibility = View.VISIBLE
            mNightCover.alpha = (50 - brightnessState.brightness) / 100f
        }
    }

    /**
     * Each callback measures from lastReadTime and then resets it, so no span is counted twice.
     * onTick truncates: 30.7 s adds 30. onFinish adds one extra second (30.7 s adds 31) and also
     * requests a report.
     */
    inner class ReadTimer(millis: Long, interval: Long) : CountdownTimer(millis, interval) {
        override fun onFinish() {
            val now = System.currentTimeMillis()
            val second = ((now - lastReadTime) / 1000f).toInt() + 1
            lastReadTime = System.currentTimeMillis()
            mViewModel.addReadTime(second)
            mReportViewModel.requestReport()
        }

        override fun onTick(millisUntilFinished: Long) {
            val now = System.currentTimeMillis()
            val second = ((now - lastReadTime) / 1000).toInt()
            lastReadTime = System.currentTimeMillis()
            mViewModel.addReadTime(second)
        }
    }

    /**
     * Shared by ReadTimer, onResume and onPause; each one resets it after using it.
     */
    private var lastReadTime: Long = 0
    /**
     * Null until readReceiver gets a positive "next_time", so the timer calls in onResume and
     * onPause do nothing before that.
     */
    private var readTimer: ReadTimer? = null

    override fun onResume() {
        super.onResume()
        readTimer?.start()
        // Registered on every resume and unregistered again in onPause.
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(readReceiver, IntentFilter("elritix.intent.action.READ_REPORT"))
        // Status 1 makes a resume reload the current chapter, clear the status and reload the
        // data.
        if (mStatusLayout.status == 1) {
            reloadCurrentChapter()
            mStatusLayout.status = 0
            mViewModel.loadData()
        }
        // Reset here so time spent paused is never added as reading time.
        lastReadTime = System.currentTimeMillis()
        mViewModel.loadBook()

        // Subscribed books are loaded only for VIP users.
        if (mViewModel.isUserVip()) {
            mViewModel.loadSubscribedBooks()
        }

    }

    /**
     * The timer is cancelled before the final span is measured, so no tick can add time after
     * pausing. The span is rounded up by one second, so 12.4 s adds 13. The book is recorded as
     * read only when the status is 3 and a chapter id is set.
     */
    override fun onPause() {
        super.onPause()
        readTimer?.cancel()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(readReceiver)
        val now = System.currentTimeMillis()
        val second = ((now - lastReadTime) / 1000).toInt() + 1
        mViewModel.addReadTime(second)
        mViewModel.saveReadLog(mViewModel.chapterId)

        if (mStatusLayout.status == 3 && mViewModel.chapterId != 0) {
            recordBookRead(mViewModel.bookId)
        }
        mReportViewModel.requestReport()
    }


    /**
     * Request 1 with RESULT_OK and data opens the returned chapter, and an id of 0 or less is
     * ignored. Request 2 reopens mViewModel.chapterId. Anything else, including request 1 without
     * RESULT_OK, just reloads the data.
     */
    override fun onActivityResult(
        requestCode: Int, resultCode: Int, data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        val chapterId: Int
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            chapterId = data.getIntExtra("chapter_id", 0)
            if (chapterId <= 0) {
                return
            }
        } else if (requestCode == 2) {
            chapterId = mViewModel.chapterId
        } else {
            mViewModel.loadData()
            return
        }
        loadChapterById(chapterId, false, false)
    }

    /**
     * 处理返回键：满足条件时直接关闭页面，否则弹出确认框
     *
     * @return 始终返回 true，表示事件已被消费
     */
    fun onBackPressed(): Boolean {
        // A missing book counts as vipRead false and vipExpired false, so the dialog is shown.
        // Only vipRead true with vipExpired false closes the activity at once.
        val book = mViewModel.bookExt.value()
        val vipRead = book?.vipRead ?: false
        val vipExpired = book?.vipExpired ?: false
        if (vipRead && !vipExpired) {
            requireActivity().finish()
        } else {
            val dialog = ReaderSettingsDialog(context)
            dialog.callback = ReaderBackCallback(this)
            dialog.show()
        }
        return true
    }

    var hasPendingReport = false

    /**
     * Views are looked up by id through bindView and are used from onViewCreated onward.
     */
    private val mToolbar: Toolbar by bindView(R.id.toolbar)
    private val mNightCover: View by bindView(R.id.comic_reader_night_cover)
    private val mShareView: View by bindView(R.id.reader_toolbar_share)
    private val mDownloadView: View by bindView(R.id.reader_toolbar_download)
    private val mRecyclerView: ComicList by bindView(R.id.comic_list)
    private val mStatusLayout: StatusLayout by bindView(R.id.comic_reader_status)
    private val mControllerView: PageControllerView by bindView(R.id.comic_reader_controller)
    private val mOverflowView: View by bindView(R.id.reader_toolbar_overflow)
    private val mReportCheck: View by bindView(R.id.reader_toolbar_report)
    private val pullToRefreshLayout: PullToRefreshLayout by bindView(R.id.main_pull_refresh_view_two)

    /**
     * List order is the reading order that findAdjacentChapter relies on for previous and next.
     */
    var chapterList: MutableList<Chapter> = ArrayList()

    var popupReport: PopupHelper? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // onPause has already unregistered this receiver, so this call repeats that
        // unregistration.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(readReceiver)
    }


    private val chapterRect = RectF()



    //显示Dialog
    fun showLoginDialog(autoFinish: Boolean = false) {
        val dialog = CommonHintDialog(requireContext()).apply {
            this.mTipTextView.text = getString(R.string.alert_login)
            this.mTipImageView.setImageResource(R.drawable.img_dialog_tip)
            this.mNegativeButton.text = getString(R.string.cancel)
            this.mNegativeButton.setOnClickListener(
                LoginCancelClickListener(this, autoFinish, this@ComicReaderFragment)
            )
            this.setOnCancelListener(LoginCancelListener(autoFinish, this@ComicReaderFragment))
            this.mPostiveButton.text = getString(R.string.alert_login_positive)
            this.mPostiveButton.setOnClickListener(
                DialogActionClickListener(this@ComicReaderFragment, 2, this)
            )
        }
        dialog.show()
    }

    fun showToast(msg: String) {
        toast(context, msg)
    }


    /**
     * A "next_time" of 0 or less is ignored. The first positive value creates a timer with 30 s
     * ticks; later values change millisInFuture under the timer's lock. Either way the timer
     * restarts, so 120 gives a 120 000 ms countdown ticking every 30 000 ms.
     */
    private val readReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val seconds = intent.getIntExtra("next_time", 0)
            if (seconds > 0) {
                if (null == readTimer)
                    readTimer = ReadTimer((seconds * 1000).toLong(), 30000L)
                else synchronized(readTimer!!) {
                    readTimer!!.millisInFuture = (seconds * 1000).toLong()
                }
                readTimer!!.start()
            }
        }
    }



    /**
     * Before any openChapter call this passes 0, even when the arguments set the view model's
     * chapterId.
     */
    fun reloadCurrentChapter() {
        mViewModel.reloadChapter(currentChapterId)
    }

    /**
     * A VIP chapter opened by a non-VIP user shows the login dialog and changes no state.
     * Otherwise the status, ids and title are set before the request. ignoreReport takes
     * precedence when both flags are true.
     */
    fun openChapter(chapter: Chapter, ignoreReport: Boolean = false, ignoreSensitive: Boolean = false) {
        // 未满足阅读条件的章节先要求登录
        if (chapter.vip == 1 && !mViewModel.isUserVip()) {
            showLoginDialog()
            return
        }
        mStatusLayout.status = 0
        mViewModel.chapterId = chapter.id
        mToolbar.title = chapter.title
        currentChapterId = chapter.id
        if (ignoreReport) {
            mViewModel.requestChapter(false, currentChapterId, false, true, false)
        } else if (ignoreSensitive) {
            mViewModel.requestChapterIgnoreSensitive(false, currentChapterId, false)
        } else {
            mViewModel.requestChapter(false, currentChapterId, false, false, false)
        }
    }

    /**
     * An id that findChapter cannot resolve is dropped silently, with no request and no message.
     */
    fun loadChapterById(chapterId: Int, ignoreReport: Boolean = false, ignoreSensitive: Boolean = false) {
        val chapter = mViewModel.findChapter(chapterId)
        if (chapter != null) {
            openChapter(chapter, ignoreReport, ignoreSensitive)
        }
    }

    /**
     * With 20 items: if item 0 is visible the result is 0, if item 19 is visible it is 19, and
     * otherwise it is the first visible item. An empty list yields -1, because the last visible
     * position (-1) equals itemCount - 1.
     */
    private fun computeVisiblePosition(): Int {
        val manager = mRecyclerView.layoutManager as LinearLayoutManager
        val first = manager.findFirstVisibleItemPosition()
        val last = manager.findLastVisibleItemPosition()
        return when {
            first == 0 -> 0
            last == adapter.itemCount - 1 -> adapter.itemCount - 1
            else -> manager.findFirstVisibleItemPosition()
        }
    }

    /**
     * With ids [5, 7, 9] and current chapter 7, previous gives 5 and next gives 9. At 9, next
     * gives null. A current id not in the list gives null in both directions.
     */
    fun findAdjacentChapter(direction: Int): Chapter? {
        val index = chapterList.indexOfFirst { it.id == mViewModel.chapterId }
        if (index < 0) {
            return null
        }
        return if (direction == directionPrev) {
            if (index == 0) null else chapterList[index - 1]
        } else {
            if (index == chapterList.size - 1) null else chapterList[index + 1]
        }
    }

    companion object

}
