/*
 * Downloads a book's chapters in the background and reports progress through a notification and
 * through per-book listeners. A DownloadTask runs on the single-thread mExecutor, works out which
 * chapter ids to fetch, and loads each one through the injected BookRepository. As it goes it
 * writes the shared fields mDownloadState, mTotalCount, mCurrentProgress, mCurrentChapterId and
 * the current book id and name. After each change it posts a message whose what equals
 * mDownloadState to mHandler. On the main thread the handler reads those same fields to refresh
 * the notification and to call the DownloadListeners registered in mListeners under the current
 * book id.
 */
package com.norleren.comic.app.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.util.SparseArray

import androidx.core.app.NotificationCompat

import com.norleren.comic.data.module.DataModule
import com.norleren.comic.data.source.RepositoryBindType
import com.norleren.comic.data.source.RepositoryCreator
import com.norleren.comic.data.source.RepositoryInstanceType
import com.norleren.comic.domain.injection.InjectionHelper
import com.norleren.comic.domain.model.Chapter
import com.norleren.comic.domain.repository.BookRepository

import java.util.concurrent.Executors

import k.a.a.c0_2
import k.a.a.k_2
import k.a.a.l_2
import k.a.a.x_2
import k.a.a.l0.v_2

import dmw.mangacat.app.R

import l.a.b.b.g.j_2

class BookDownloadService : Service() {

    // 依赖注入容器，导入公共模块并以单例绑定 BookRepository
    private val kodein: k_2 = x_2(l_2(false) {
        t.a.i0.j.c.q(this, DataModule.getInstance().module)
        this.d(k.a.a.a.a(RepositoryBindType().a), null, null)
            .a(v_2(this.c(), this.a(), k.a.a.a.a(RepositoryInstanceType().a), null, true, RepositoryCreator.INSTANCE))
    })

    /**
     * mRepository reads this Lazy's value, so the repository is looked up from kodein on first use
     * rather than when the service is constructed.
     */
    private val mRepositoryLazy: Lazy<BookRepository> =
        InjectionHelper.instance(kodein, k.a.a.a.a(object : c0_2<BookRepository>() {}.a), null)
            .a(this, BookDownloadService::mRepository)

    private val mRepository: BookRepository get() = mRepositoryLazy.value

    private val mBinder: DownloadBinder = DownloadBinder()

    private val lazyNotificationManager: NotificationManager by lazy { applicationContext.getSystemService(NOTIFICATION_SERVICE) as NotificationManager }
    var mNotificationBuilder: NotificationCompat.Builder? = null
    //当前要下载的书本的id
    var mCurrentDownloadBookId: Int = 0
    var mCurrentDownloadBookName: String = ""
    private var mDownloadState: Int = 4 // 下载状态，1为下载中 2为下载完成 3为下载失败 4为未开始
    private var mTotalCount = 0// 当前下载任务的总任务条数
    private var mCurrentProgress = 0// 当前进度
    private var mCurrentChapterId = 0 // 当前下载的章节id
    /**
     * A single fixed id means each notify call replaces the previous download notification instead
     * of stacking a new one.
     */
    private val mNotificationId = 1

    /**
     * Runs on the main looper, where msg.what is the state code (1 running, 2 done, 3 failed); the
     * body reads the fields when the message is handled, not the values they had when it was sent.
     */
    private val mHandler: android.os.Handler = object : android.os.Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                1 -> {
                    updateNotification(mCurrentDownloadBookName, mCurrentProgress)
                    // The empty default list means a book with no registered listeners is simply
                    // skipped.
                    mListeners.get(mCurrentDownloadBookId, mutableListOf()).forEach {
                        it.onStateChanged(mDownloadState)
                        it.onProgressChanged(mCurrentChapterId, mCurrentProgress, mTotalCount)
                    }
                }
                2 -> {
                    updateNotification(mCurrentDownloadBookName, mCurrentProgress)
                    j_2.s0(
                        applicationContext,
                        getString(R.string.downloading_novel)
                    )
                    mListeners.get(mCurrentDownloadBookId, mutableListOf())
                        .forEach {
                            it.onStateChanged(mDownloadState)
                            //下载已完成，进度传0
                            it.onProgressChanged(mCurrentChapterId, 0, mTotalCount)
                        }
                }
                // The failure branch does not refresh the notification, so it keeps showing the
                // last progress.
                3 -> {
                    j_2.s0(
                        applicationContext,
                        getString(R.string.download_error, mCurrentDownloadBookName)
                    )
                    mListeners.get(mCurrentDownloadBookId, mutableListOf())
                        .forEach { it.onStateChanged(mDownloadState) }
                }
            }
        }

    }
    /**
     * One worker thread, so submitted tasks run one at a time in submission order.
     */
    val mExecutor = Executors.newSingleThreadExecutor()
    /**
     * Keyed by book id; only the list stored under mCurrentDownloadBookId receives callbacks.
     */
    val mListeners = SparseArray<MutableList<DownloadListener>>()

    /**
     * nowProgress is the zero-based index of the last finished chapter, and it is compared against
     * max = mTotalCount - 1 to choose between the in-progress text and the complete text.
     */
    fun updateNotification(name: String, nowProgress: Int) {
        //如果是高版本才需要创建 NotificationChannel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //适配 Android 8 以上版本的通知，需要先创建 Channel
            val notificationId = (applicationContext.getString(R.string.notification_channel_id))
            val notifyName = applicationContext.getString(R.string.notification_channel_name)
            if (notificationManager.getNotificationChannel(notificationId) == null) {
                val notificationChannel =
                    NotificationChannel(notificationId, notifyName, NotificationManager.IMPORTANCE_DEFAULT)
                notificationChannel.description = notifyName
                notificationManager.createNotificationChannel(notificationChannel)
            }
        }
        //初始化 NotificationCompat.Builder：
        if (mNotificationBuilder == null) {
            mNotificationBuilder = NotificationCompat.Builder(
                applicationContext,
                applicationContext.getString(R.string.notification_channel_id)
            )
                .setOnlyAlertOnce(true)
            // true 的意思只能是设置了进度时，重复出现通知的时候不会发出声音重复播放
        }

        // Example: with 5 chapters, max is 4; a progress of 2 gives 2 / 4.0 * 100 = 50%, while a
        // progress of 4 equals max and shows the complete title with 100%. The floor of 0 keeps
        // max non-negative when there are no chapters.
        val max = (mTotalCount - 1).coerceAtLeast(0)
        val percentage: Int = (nowProgress / (max * 1.0) * 100).toInt()
        mNotificationBuilder?.run {
            if (nowProgress != max) {
                this.setContentTitle("${name}${applicationContext.getString(R.string.downloading_novel)}")
                this.setContentText("${applicationContext.getString(R.string.download_progress)}${percentage}%")
            } else {
                this.setContentText("${applicationContext.getString(R.string.download_progress)}100%")
                this.setContentTitle("${name}${applicationContext.getString(R.string.download_complete)}")
            }
            this.setSmallIcon(R.mipmap.ic_launcher)
            //设置点击事件
            val intent = Intent()//通过intent跳转
            intent.action = "open.page.NOVEL_DETAIL"
            intent.putExtra("book_id", mCurrentDownloadBookId.toString())
            intent.setPackage(applicationContext.packageName)
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            // FLAG_CANCEL_CURRENT replaces any earlier pending intent with request code 102, so a
            // tap opens the book currently being downloaded rather than an older book_id.
            val pendingIntent = PendingIntent.getActivity(
                applicationContext,
                102,
                intent,
                PendingIntent.FLAG_CANCEL_CURRENT
            )
            this.setContentIntent(pendingIntent)
            this.setAutoCancel(true)
            //设置进度
            this.setProgress(max, nowProgress, false)
            this.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            notificationManager.notify(mNotificationId, this.build())
        }
    }

    private val notificationManager: NotificationManager get() = lazyNotificationManager

    override fun onBind(intent: Intent): IBinder {
        return mBinder
    }

    /**
     * shutdown lets previously submitted tasks still run but rejects new submissions.
     */
    override fun onDestroy() {
        super.onDestroy()
        mExecutor.shutdown()
    }

    /**
     * Callbacks arrive on the main thread from mHandler, and state uses the same codes as
     * mDownloadState.
     */
    interface DownloadListener {

        /**
         * 下载的状态改变
         */
        fun onStateChanged(state: Int)

        /**
         * 更新下载进度
         */
        fun onProgressChanged(chapterId: Int, progress: Int, total: Int)
    }

    inner class DownloadBinder : Binder() {

        /**
         * Does nothing if no list has been stored for bookId.
         */
        fun removeListener(bookId: Int, listener: DownloadListener) {
            val downloadListeners = mListeners.get(bookId)
            downloadListeners?.remove(listener)
        }

    }


    /**
     * forceUpdateCachedChapter is passed unchanged to getChapterContent for every chapter this
     * task fetches.
     */
    inner class DownloadTask(private val bookId: Int, private val bookName: String, private val forceUpdateCachedChapter: Boolean) :
        Runnable {

        override fun run() {
            try {
                // The book id and name are set before the first message so the handler can label
                // the notification and pick this book's listeners.
                mDownloadState = 1
                mCurrentDownloadBookId = bookId
                mCurrentDownloadBookName = bookName
                mHandler.sendEmptyMessage(mDownloadState)
                //  获取章节目录
                val chapterList = mRepository.getCatalog(bookId, false).e()
                val subscribedChapterIds = mRepository.getSubscribedChapterIds(bookId).e()
                subscribedChapterIds.sort()

                val needDownloadIds = mutableListOf<Int>()
                // A subscribed list holding only 0 is treated as a marker that queues every
                // chapter in the catalog; otherwise the task queues the chapters with state 0 plus
                // the subscribed ids.
                if (subscribedChapterIds.size == 1 && subscribedChapterIds[0] == 0) {
                    val localAtLastIds = chapterList.map(Chapter::id)
                    needDownloadIds.addAll(localAtLastIds)
                } else {
                    val newChapters = chapterList.filter { it.state == 0 }.map (Chapter::id)
                    // 获取所有章节并且取出新的章节
                    needDownloadIds.addAll(newChapters)
                    // 获取订阅的章节
                    needDownloadIds.addAll(subscribedChapterIds.toList())
                }
                //获取已经缓存的
                val cachedIds = mRepository.getCachedChapterIds(bookId).e().map(String::toInt)
                // removeAll drops every occurrence of each cached id, so mTotalCount counts only
                // chapters that are not yet cached.
                needDownloadIds.removeAll(cachedIds)

                //进度 总任务数
                mTotalCount = needDownloadIds.size
                mCurrentProgress = 0
                for (id in needDownloadIds) {
                    mDownloadState = 1
                    mRepository.getChapterContent(bookId, id, false, forceUpdateCachedChapter).e()
                    // The position is zero-based, so the last chapter reports mTotalCount - 1,
                    // which matches max in updateNotification.
                    mCurrentProgress = needDownloadIds.indexOf(id) // 进度
                    mCurrentChapterId = id // 现在下载的id
                    //休息1s
                    Thread.sleep(1000)
                    mHandler.sendEmptyMessage(mDownloadState)
                }
                // Reached only if every fetch returned; state 2 then sends the completion message,
                // which reports progress as 0.
                mDownloadState = 2
                mHandler.sendEmptyMessage(mDownloadState)
            } catch (e: Exception) {
                "ERROR$e"
                // An exception from the catalog, subscription, cache or chapter calls skips the
                // remaining chapters and reports state 3.
                mDownloadState = 3
                mHandler.sendEmptyMessage(mDownloadState)
            }
        }
    }
}
