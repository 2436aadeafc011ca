/*
 * Bundles many unrelated callback and helper roles into one class: each constructor stores a
 * numeric type and a target object, and each method casts target to the one class that method
 * expects and delegates to it. Which methods can be called therefore depends on the constructor
 * used; calling a method whose cast does not match the stored target fails with a
 * ClassCastException. The only state is target: getBackground fills it lazily, and the latch,
 * channel and continuation targets are released by the completion callbacks. Only onFailure
 * branches on type; every other method relies on the target's class alone.
 */
package app.analytics.fb

import accessibility.ViewAction
import actions.DelayedAction
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.SystemClock
import android.util.TypedValue
import android.view.View
import androidx.appcompat.widget.MenuItemHoverListener
import androidx.core.splashscreen.R
import androidx.core.view.b2_2
import androidx.core.view.z_2
import androidx.viewpager2.widget.ViewPager2
import androidx.work.impl.WorkDatabase
import androidx.work.impl.q_2
import com.elritix.data.network.ApiService
import app.framework.common.ui.reader_group.WelvaNoFragment
import app.framework.common.ui.reader_group.WelvaNoSupport
import app.framework.common.ui.reader_group.ReaderSettingCallback
import com.airbnb.lottie.network.FileExtension
import com.bumptech.glide.load.resource.bitmap.l_2.EndOfFileException
import com.bumptech.glide.load.resource.bitmap.l_2
import com.facebook.appevents.j_2
import com.facebook.g0_2
import com.google.android.gms.common.internal.e_2
import com.google.android.gms.internal.play_billing.zzai
import com.google.android.gms.measurement.internal.w_2
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.belvenix.app.ui.reader.ReaderSettingView
import com.belvenix.app.ui.splash.SplashActivity
import com.elritix.common.network.ApiClient as NetworkClient
import com.elritix.data.searchcache.SearchCacheClient
import engine.PoolHolder
import functions.Combiner3
import functions.Mapper
import group.deny.app.analytics.AnalyticsTracker
import group.deny.reader.config.Theme as ReaderTheme
import logging.LogUtil
import menu.CascadingPopup
import android.view.MenuItem as MenuEntry
import androidx.appcompat.view.menu.MenuBuilder as MenuHost
import menu.PopupEntry
import pooling.ObjectFactory
import carousel.OnRadioCheckedListener as CheckedChangeListener
import storage.ResourcePool
import tasks.CompletionListener
import com.google.android.gms.tasks.OnFailureListener
import tasks.SuccessListener
import tasks.TaskListener
import tasks.TaskResult
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.util.LinkedHashSet
import java.util.Objects
import java.util.concurrent.CountDownLatch
import java.util.zip.ZipInputStream
import kotlin.Pair
import kotlin.Result
import org.json.JSONException
import org.json.JSONObject
import elritix.io.component.widget.RadioGroupLayout

/**
 * Shared callback implementation; which interface is meant is decided by [type] and the kind of [target].
 */
class TypedHolder : ViewAction, ObjectFactory, l_2, e_2, OnFailureListener, CheckedChangeListener,
    com.linecorp.linesdk.internal.nwclient.core.b_2, Mapper, MenuItemHoverListener, CompletionListener, SuccessListener,
    TaskListener, ReaderTheme, z_2 {

    /**
     * Numeric tag chosen by the constructor; of the methods, only onFailure reads it, where 12
     * selects channel closing and every other value selects a latch countdown.
     */
    @JvmField
    val type: Int

    /**
     * Mutable so that getBackground can store its lazily created drawable here; every other method
     * only reads it and casts it.
     */
    @JvmField
    var target: Any? = null

    /**
     * The flag argument is not stored; target stays null until something assigns it.
     */
    constructor(type: Int, flag: Boolean) {
        this.type = type
    }

    constructor(target: Any?, type: Int) {
        this.type = type
        this.target = target
    }

    /**
     * Keeps the source of the given store rather than the store itself, cast to zzai.
     */
    constructor(brushCache: CacheStore) {
        this.type = 6
        this.target = brushCache.source as zzai
    }

    constructor(client: SearchCacheClient) {
        this.type = 18
        this.target = client
    }

    /**
     * Stores the ApiService built by the client instead of the client itself.
     */
    constructor(client: NetworkClient) {
        this.type = 20
        this.target = client.create(ApiService::class.java) as ApiService
    }

    constructor(loggerImpl: j_2) {
        this.type = 9
        this.target = loggerImpl
    }

    /**
     * Only the first argument is kept; the second is accepted but not stored.
     */
    constructor(applyProcessor: CacheStore, maxDisposable: io.reactivex.internal.functions.c_2) {
        this.type = 0
        this.target = applyProcessor
    }

    constructor(workDatabase: WorkDatabase) {
        this.type = 4
        this.target = workDatabase
    }

    /**
     * Types 17, 26 and 29 get their own fresh target objects; a latch with count 1 is released by
     * a single call to g, onSuccess or a non-12 onFailure. Every other type receives the result of
     * createChecked.
     */
    constructor(type: Int) {
        this.type = type
        when (type) {
            17 -> target = w_2(25)
            26 -> target = CountDownLatch(1)
            29 -> target = LinkedHashSet<Any>()
            else -> target = WelvaNoSupport.createChecked("create(...)")
        }
    }

    constructor(activity: SplashActivity) {
        this.type = 1
        this.target = activity
    }

    override fun getBackground(context: Context, uncached: Boolean): Drawable {
        // An uncached request gets a new drawable each call and leaves the stored one untouched.
        if (uncached) {
            return ColorDrawable(Color.parseColor("#F1E8D7"))
        }
        // Reuse one cached drawable unless a fresh one is requested.
        if ((target as ColorDrawable?) == null) {
            target = ColorDrawable(Color.parseColor("#F1E8D7"))
        }
        return target as ColorDrawable
    }

    override fun getTextColor(): Int {
        return Color.parseColor("#443600")
    }

    override fun getShadowColor(): Int {
        return Color.parseColor("#80000000")
    }

    override fun isNightTheme(): Boolean {
        return false
    }

    override fun getThemeId(): String {
        return "theme.1"
    }

    /**
     * A missing value comes back as an empty string, so callers never see null.
     */
    fun getString(key: String): String {
        return android.support.v4.media.session.KeyValueStore.get().getString(key, "") ?: ""
    }

    /**
     * Keys are prefixed with the stored language: with lang "en" and key "recent" it reads
     * "en:recent" and "en:recent:time". A blank stored value yields timestamp 0 and an empty list
     * without touching target, so only the non-blank path needs a SearchCacheClient target.
     */
    fun getWords(key: String) = getString("system:lang").let { lang ->
        getString("$lang:$key").let {
            if (it.isBlank()) {
                Pair(0L, emptyList<String>())
            } else {
                val list = com.facebook.appevents.l_2.fromJsonList(
                    (target as SearchCacheClient).converter(),
                    String::class.java,
                    it
                )
                // A null result from the JSON parse is replaced by an empty list.
                Pair(android.support.v4.media.session.KeyValueStore.get().getLong("$lang:$key:time"),
                    list ?: emptyList<String>())
            }
        }
    }

    /**
     * Writes the same "lang:key" and "lang:key:time" pair that getWords reads, stamping the list
     * with the current time in milliseconds.
     */
    fun putWords(key: String, words: List<String>) {
        val lang = getString("system:lang")
        val result = com.facebook.appevents.l_2.toJsonList(
            (target as SearchCacheClient).converter(),
            String::class.java,
            words
        )
        android.support.v4.media.session.KeyValueStore.get().putString("$lang:$key", result)
        android.support.v4.media.session.KeyValueStore.get().putLong(System.currentTimeMillis(), "$lang:$key:time")
    }

    fun getSection(): Int {
        return android.support.v4.media.session.KeyValueStore.get().getInt( 1, "section")

    }

    /**
     * Requires a PoolHolder target whose pool and cache have the classes cast to here.
     */
    override fun create(): com.bumptech.glide.load.engine.k_2 {
        val byteArrayPool = target as PoolHolder
        return com.bumptech.glide.load.engine.k_2(
            byteArrayPool.pool as ResourcePool,
            byteArrayPool.cache as com.facebook.applinks.b_2
        )
    }

    /** Parses a downloaded Lottie response as JSON or zip and, when a cache key is given, moves the temp cache file into place. */
    fun loadComposition(
        context: Context,
        url: String,
        inputStream: InputStream,
        fileExtension: String?,
        cacheKey: String?
    ): com.airbnb.lottie.LottieResult<com.airbnb.lottie.LottieComposition> {
        // A missing content type is treated as JSON, so only zip types or a ".lottie" URL select
        // the zip path.
        val contentType = fileExtension ?: "application/json"
        val lottieComposition: com.airbnb.lottie.LottieResult<com.airbnb.lottie.LottieComposition>
        val file: File

        val cacheManager = target as CacheStore
        val extension: FileExtension
        // The query string is cut before the suffix test, so "anim.lottie?v=2" still counts as zip
        // because its part before "?" ends with ".lottie".
        val isZipCompressed = contentType.contains("application/zip")
                || contentType.contains("application/x-zip")
                || contentType.contains("application/x-zip-compressed")
                || url.split("?")[0].endsWith(".lottie")

        if (isZipCompressed) {
            LogUtil.debug()
            extension = FileExtension.ZIP
            // With a cache key the stream is first copied to a temp file and parsed from there so
            // the file can be kept; without one the stream is parsed directly and nothing is
            // written.
            if (cacheKey != null) {
                file = cacheManager.writeTempFile(url, inputStream, extension)
                lottieComposition = com.airbnb.lottie.LottieCompositionFactory.fromZipStreamSync(
                    ZipInputStream(FileInputStream(file)),
                    url
                )
            } else {
                lottieComposition = com.airbnb.lottie.LottieCompositionFactory.fromZipStreamSync(ZipInputStream(inputStream), null)
            }
        } else {
            LogUtil.debug()
            extension = FileExtension.JSON
            if (cacheKey != null) {
                file = cacheManager.writeTempFile(url, inputStream, extension)
                lottieComposition = com.airbnb.lottie.LottieCompositionFactory.fromJsonInputStreamSync(
                    FileInputStream(file.absolutePath),
                    url
                )
            } else {
                lottieComposition = com.airbnb.lottie.LottieCompositionFactory.fromJsonInputStreamSync(inputStream, null)
            }
        }

        // The temp file is promoted only when a cache key was given and the parse produced a
        // non-null value. Renaming drops ".temp" from the path. A failed rename is only logged, and
        // the parsed composition is still returned.
        if (cacheKey != null && lottieComposition.value != null) {
            // Recomputes the file name with the third argument true, and then strips ".temp" from
            // the resulting path to form the final name.
            val filename: String = CacheStore.fileNameFor(url, extension, true)
            val cachedFile = File(cacheManager.cacheDir(), filename)
            val newFile = File(cachedFile.absolutePath.replace(".temp", ""))
            val renamed = cachedFile.renameTo(newFile)
            LogUtil.debug()
            if (!renamed) {
                LogUtil.warn("Unable to rename cache file ${cachedFile.absolutePath} to ${newFile.absolutePath}.")
            }
        }
        return lottieComposition
    }


    /**
     * A JSON parse failure is rethrown as IOException so callers handle a single checked exception
     * type.
     */
    override fun e(stream: InputStream): JSONObject {
       return try {
           JSONObject((target as w_2).readText(stream))
       } catch (e: JSONException) {
           throw IOException(e)
       }
    }

    /**
     * A negative count skips nothing and returns 0.
     */
    override fun skip(total: Long): Long {
        var remaining = total
        if (remaining < 0) return 0

        // When skip makes no progress, one byte is read to tell a slow stream from its end. For
        // example, with total 10, if skip returns 0 and read returns a byte, remaining drops to 9
        // and the loop continues; at end of stream it stops and returns the number of bytes
        // actually skipped.
        while (remaining > 0) {
            val skipped = (target as InputStream).skip(remaining)
            if (skipped > 0) {
                remaining -= skipped
            } else {
                if ((target  as InputStream).read() == -1) break
                remaining--
            }
        }
        return total - remaining
    }

    /**
     * Loops because a single read may return fewer bytes than asked. If 8 bytes are requested and
     * the stream gives 5 and then ends, it returns 5; it throws only when the stream ends before
     * any byte arrives. A byteCount of 0 returns 0 without reading.
     */
    override fun read(buffer: ByteArray?, byteCount: Int): Int {
        var totalRead = 0
        var bytesRead = 0
        while (totalRead < byteCount) {
            bytesRead = (target as InputStream).read(buffer, totalRead, byteCount - totalRead)
            if (bytesRead == -1)  break
            totalRead += bytesRead
        }
        if (totalRead == 0 && bytesRead == -1) throw EndOfFileException()
        return totalRead
    }

    /**
     * Returns 0..255, since read reports end of stream as -1, which is turned into
     * EndOfFileException here.
     */
    override fun getUInt8(): Short {
        val byte = (target  as InputStream).read()
        if (byte == -1) throw EndOfFileException()
        return byte.toShort()
    }

    /**
     * Big-endian: bytes 0x12 then 0x34 give 0x1234 = 4660. The left operand is evaluated first, so
     * the first byte read becomes the high byte.
     */
    override fun getUInt16(): Int {
        return (getUInt8().toInt() shl 8 or getUInt8().toInt())
    }


    override fun g() {
        (target as CountDownLatch).countDown()
    }

    /**
     * The toolbar layout keeps the insets only when it fits system windows; it relayouts only when
     * that value differs from what it already holds, so repeated identical insets cause no extra
     * layout pass.
     */
    override fun i(view: View?, insets: b2_2): b2_2 {
         val collapsingToolbarLayout = target as CollapsingToolbarLayout
        val a1 = if (collapsingToolbarLayout.fitsSystemWindows) insets else null
        if (!Objects.equals(collapsingToolbarLayout.A, a1)) {
            collapsingToolbarLayout.A = a1
            collapsingToolbarLayout.requestLayout()
        }
        return insets.a.c()

    }

    /**
     * The next index comes from the clicked view, but the pager that is moved comes from target.
     * The move is skipped while user input is disabled, yet the method still reports the action as
     * handled.
     */
    override fun perform(v: View): Boolean {
        val next = (v as ViewPager2).currentItem + 1
        val viewPager2 = (target as androidx.work.impl.model.i_2).pager as ViewPager2
        if (viewPager2.isUserInputEnabled) {
            viewPager2.setCurrentItem(next, true)
        }
        return true
    }

    override fun onCheckedChanged(
        groupLayout: RadioGroupLayout,
        id: Int
    ) {
        val view = target as ReaderSettingView

            // indexOf gives -1 for an id not in the list, and that value is passed on unchanged.
            val index = view.flipOptionIds.indexOf(id)
            val listener = view.settingListener
            if (listener != null) {
                WelvaNoFragment.requireBinding((listener as ReaderSettingCallback).fragment).readerPageView.setAnimatorRender(
                    index
                )
                // Throws when the preferences were never set, so the animation has already been
                // applied to the reader page before this failure.
                val sp = com.google.firebase.AppPreferences.appMarks
                    ?: throw UninitializedPropertyAccessException(
                        "lateinit property mPreferences2 has not been initialized"
                    )
                val edit = sp.edit()
                edit.putInt("flip_animation", index)
                // apply writes asynchronously, so a read right after may still be served from
                // memory, not disk.
                edit.apply()

                // The event value is 1-based: the option at position 2 is logged as "3".
                AnalyticsTracker.logEvent("anim", (index + 1).toString())
            }

    }

    /**
     * Expects exactly a three-element array and passes its elements in order to the target's
     * combine.
     */
    override fun apply(o: Any?): Any {
        val objects = o as Array<*>

        require(objects.size == 3) { "Array of size 3 expected but got ${objects.size}" }

        val p1 = objects[0]
        val p2 = objects[1]
        val p3 = objects[2]

        return (target as Combiner3).combine(p1, p2, p3)
    }

    override fun onItemHoverEnter(
        call: MenuHost,
        response: MenuEntry
    ) {
        // Clears every pending hover action on the popup before scheduling a new one, so only the
        // most recent hover can fire.
        val popup = target as CascadingPopup
        popup.hoverHandler.removeCallbacksAndMessages(null)
        val list = popup.shownMenus
        val size = list.size
        var i = 0
        // Linear search for the shown entry whose menu is the hovered menu, compared by identity;
        // -1 marks a menu that is not currently shown, which ends the call with nothing scheduled.
        while (true) {
            if (i >= size) {
                i = -1
                break
            } else if (call === (list[i] as PopupEntry).menu) {
                break
            } else {
                i++
            }
        }
        if (i == -1) {
            return
        }

        // The entry after the hovered one, or null when the hovered menu is the last shown.
        val f = list.getOrNull(i + 1) as PopupEntry?
        val loaderTask: DelayedAction = DelayedAction(
            this,
            f,
            response,
            call,
            10,
            false
        )
        // Posted with the menu as token and a 200 ms delay, so the hover exit can cancel exactly this menu's
        // pending action with removeCallbacksAndMessages(call). All earlier pending callbacks were
        // cleared above.
        popup.hoverHandler.postAtTime(
            loaderTask,
            call,
            SystemClock.uptimeMillis() + 200L
        )

    }

    override fun onItemHoverExit(
        call: MenuHost,
        response: MenuEntry
    ) {
        val popup = target as CascadingPopup
        // Cancels only callbacks posted with this menu as token, matching the token used in
        // onItemHoverEnter.
        popup.hoverHandler.removeCallbacksAndMessages(call)
    }

    fun logEvent(bundle: Bundle?, eventName: String?) {
        // Events are dropped, not queued, while auto logging is off.
        if (g0_2.isAutoLogEnabled()) {
            (target as j_2).logEvent(bundle, eventName)
        }
    }

    fun handleUncaughtException(
        settings: com.google.firebase.crashlytics.internal.settings.b_2?,
        thread: Thread,
        throwable: Throwable?
    ) {
        val handler = target as com.google.firebase.crashlytics.internal.common.l_2
        // Holding the handler's lock serialises concurrent crash reports through this path.
        synchronized(handler) {
            Objects.toString(throwable)
            thread.name
            val currentTimeMillis = System.currentTimeMillis()
            val worker = handler.e.a
            val job = com.google.firebase.crashlytics.internal.common.j_2(
                handler,
                currentTimeMillis,
                throwable,
                thread,
                settings
            )
            val task: TaskResult<*>
            // The new task is built from the worker's stored task and stored back under the
            // worker's own lock, so concurrent callers each build on the latest stored task.
            synchronized(worker.b) {
                task = worker.c.chain(worker.a, q_2(job, 6))
                worker.c = task
            }
            // Any exception from this call on the new task is swallowed so the handler returns
            // normally.
            try {
                com.google.firebase.crashlytics.internal.common.z_2.a(task)
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Bridges a task result into a coroutine: an error resumes with failure, a cancelled task
     * cancels the continuation, and anything else resumes with the task's result. The error is
     * checked before cancellation, so a task that has both is reported as a failure.
     */
    override fun onComplete(task: TaskResult<*>) {
        val e = task.error()
        if (e != null) {
            (target as kotlinx.coroutines.CancellableContinuation<Any?>).resumeWith(Result.failure(e))
        } else {
            if (task.isCanceled()) {
                (target as kotlinx.coroutines.CancellableContinuation<Any?>).cancel(null)
            } else {
               (target as kotlinx.coroutines.CancellableContinuation<Any?>).resumeWith(
                    Result.success(
                        task.result()
                    )
                )
            }
        }
    }

    override fun onFailure(exception: Exception) {
        // Type 12 expects a channel target and closes it with the exception; every other type
        // expects a latch and only counts it down, so the exception is not kept.
        when(type) {
            12 -> {
                (target as kotlinx.coroutines.channels.SendChannel<Any?>).close(exception)
            }
            else -> (target as CountDownLatch).countDown()
        }
    }

    override fun onSuccess(result: Any?) {
        (target as CountDownLatch).countDown()

    }

    /**
     * The splash background, animated icon and icon size are resolved into one shared TypedValue,
     * each call overwriting the previous one; the post-splash theme lookup then reuses that same
     * object.
     */
    fun applySplashTheme() {
        val infos = target as SplashActivity
        val typedValue = TypedValue()
        val theme = infos.getTheme()
        theme.resolveAttribute(
            R.attr.windowSplashScreenBackground,
            typedValue,
            true
        )
        if (theme.resolveAttribute(
                R.attr.windowSplashScreenAnimatedIcon,
                typedValue, true
            )
        ) {
            theme.getDrawable(typedValue.resourceId)
        }
        theme.resolveAttribute(R.attr.splashScreenIconSize, typedValue, true)

        applyPostSplashTheme(theme, typedValue)
    }

    fun applyPostSplashTheme(currentTheme: Resources.Theme, typedValue: TypedValue) {

        // Switch the activity to the theme declared as the post-splash theme.
        if (currentTheme
                .resolveAttribute(
                    R.attr.postSplashScreenTheme,
                    typedValue,
                    true
                )
        ) {
            val themeId = typedValue.resourceId
            // A resource id of 0 means the attribute gave no resource, so the current theme is
            // kept.
            if (themeId != 0) {
                (target as SplashActivity).setTheme(themeId)
            }
        }
    }
}
