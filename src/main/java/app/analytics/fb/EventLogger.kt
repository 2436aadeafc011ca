/*
 * EventLogger adapts a single stored target object to many unrelated callback, factory and
 * converter interfaces. Each constructor puts a different kind of object in target, and most
 * methods cast target to the type they need, so a method works only on an instance built for it
 * and fails with a cast error otherwise. The analytics methods pass names and bundles to a j_2
 * logger. The Glide-facing methods use an ArrayPool or Resources target. Other methods handle
 * reader theme changes, billing product lists, task completion and Lottie cache files. No state is
 * shared beyond target.
 */
package app.analytics.fb

import adsruntime.AdsServices
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.util.Pair
import app.framework.common.ui.reader_group.WelvaNoFragment
import app.framework.common.ui.reader_group.WelvaNoSettingListener
import bindings.ContextFactory
import com.airbnb.lottie.c_2
import com.airbnb.lottie.network.FileExtension
import com.android.billingclient.api.c0_2
import com.android.billingclient.api.q_2
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.facebook.appevents.j_2
import com.google.android.gms.internal.ads.zzcat
import com.google.android.gms.internal.ads.zzfzp
import com.google.android.gms.internal.play_billing.zzai
import com.belvenix.app.ui.bookdetail.LinkClickListener
import com.belvenix.app.ui.login.LoginFragment
import com.belvenix.app.ui.reader.ReaderSettingView
import common.CachedSource
import common.InstanceSource
import crashguard.CrashGuard
import databinding.ReaderGroupBinding
import dmw.mangacat.app.R
import encoding.DataEncoder
import com.bumptech.glide.load.Options
import pooling.ObjectFactory as InstanceFactory
import functions.MapFunction
import functions.PairFunction
import group.deny.app.analytics.SensorsAnalytics
import group.deny.app.util.AppCallback
import helpers.ContextHelper
import inject.ManagerFactory
import inject.ServiceFactory
import inject.ValueHolder
import modules.ClientFactory
import org.json.JSONException
import org.json.JSONObject
import pooling.PooledParser
import carousel.OnRadioCheckedListener as CheckedChangeListener
import com.google.android.gms.tasks.Task
import tasks.TaskCompleteListener
import tasks.TaskSource
import tasks.SuccessListener as TaskSuccessListener
import themes.ThemeProvider
import transcoding.ResourceConverter
import elritix.io.component.widget.RadioGroupLayout
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.nio.ByteBuffer
import java.util.ArrayDeque
import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.Continuation

class EventLogger : InstanceFactory, zzfzp, InstanceSource, LinkClickListener, AppCallback,
    CheckedChangeListener, DataEncoder, TaskCompleteListener, MapFunction, ResourceConverter,
    TaskSuccessListener {
    /**
     * Untyped, public and mutable holder for whatever the constructor supplied; setProductList
     * replaces it after construction.
     */
    @JvmField
    var target: Any? = null

    /** The fragment this logger was made for (a JsBridge host wraps its ExternalWebFragment). */
    val fragment: androidx.fragment.app.Fragment
        get() = target as androidx.fragment.app.Fragment

    /**
     * Stores obj as given; with no argument target is null, and any method that casts it fails
     * until it is assigned.
     */
    @JvmOverloads
    constructor(obj: Any? = null) {
        this.target = obj
    }

    /**
     * Builds cached sources that share one ValueHolder wrapping contextHolder: context and client
     * sources, plus a source around a nested EventLogger over the same holder, feed a service
     * source, and target ends up as the cached manager source on top.
     */
    constructor(contextHolder: c_2) {
        val holder = ValueHolder(contextHolder, 10)
        val contextSource = CachedSource.of(ContextFactory(holder))
        val clientSource = CachedSource.of(ClientFactory(6, holder, contextSource))
        val loggerSource = CachedSource.of(EventLogger(holder))
        val serviceSource = CachedSource.of(ServiceFactory(clientSource, loggerSource, holder))
        target = CachedSource.of(ManagerFactory(serviceSource))
    }

    /**
     * An i of 9 wraps context in the j_2 that the logging methods cast target to; any other value
     * stores a ContextHelper instead.
     */
    constructor(context: Context, i: Int) {
        when (i) {
            9 -> this.target = j_2(context, null)
            else -> this.target = ContextHelper(context, false)
        }
    }

    /**
     * An i of 26 gives the empty ArrayDeque that recycle offers into; any other value gives a
     * ConcurrentHashMap.
     */
    constructor(i: Int) {
        when (i) {
            26 -> this.target = ArrayDeque<Any>(0)
            else -> this.target = ConcurrentHashMap<Any, Any>()
        }
    }

    /**
     * Spreads a two-element array over the PairFunction in target, so [a, b] becomes apply(a, b);
     * any other length throws IllegalArgumentException before target is used.
     */
    override fun apply(value: Any?): Any? {
        val values = value as Array<*>
        if (values.size != 2) {
            throw IllegalArgumentException("Array of size 2 expected but got " + values.size)
        }
        return (target as PairFunction).apply(values[0], values[1])
    }

    /**
     * The clicked url is ignored and one fixed page is always opened; requireContext throws if the
     * login fragment is detached.
     */
    override fun onLinkClick(url: String) {
        val context = (target as LoginFragment).requireContext()
        c0_2.s(context, "https://web.reader.example/v1/h5/common/termsService.html")
    }

    /**
     * The checked radio id maps to a theme id through themeIds, and getValue throws for an unknown
     * id. With a listener attached, the reader fragment's config takes the theme and is committed,
     * its panels and toolbar are redrawn for day or night, and the choice is tracked. The setting
     * view's own icons and labels are restyled whether or not a listener exists.
     */
    override fun onCheckedChanged(groupLayout: RadioGroupLayout, checkedId: Int) {
        val settingView = target as ReaderSettingView
        val themeId = settingView.themeIds.getValue(checkedId)
        val listener = settingView.listener
        if (listener != null) {
            val fragment = (listener as WelvaNoSettingListener).fragment
            val theme = ThemeProvider.instance.findTheme(themeId)
            WelvaNoFragment.requireBinding(fragment).readerView.setNightTheme(theme.isNightTheme())
            val config = fragment.readerViewModel().config
            // The day theme is saved only on a day-to-night switch, so repeated night selections
            // keep the last non-night theme in previousThemeId.
            if (theme.isNightTheme() && !config.theme.isNightTheme()) {
                config.previousThemeId = config.theme.getThemeId()
            }
            config.theme = theme
            // Bit 8 is ORed in, so flags already set stay set when commit runs.
            config.changeFlags = config.changeFlags or 8
            // Each view update below reads the theme back from the view model config, so all of
            // them show the theme just assigned.
            fragment.readerViewModel().config.commit()
            (fragment.binding!! as ReaderGroupBinding).menuPanel.background =
                fragment.readerViewModel().config.backgroundDrawable(fragment.requireContext())
            (fragment.binding!! as ReaderGroupBinding).readerView.background =
                fragment.readerViewModel().config.backgroundDrawable(fragment.requireContext())
            (fragment.binding!! as ReaderGroupBinding).outlineView.setBackgroundResource(
                if (fragment.readerViewModel().config.theme.isNightTheme()) R.drawable.background_reader_outline_night
                else R.drawable.background_reader_outline_normal
            )
            (fragment.binding!! as ReaderGroupBinding).toolbar.setTitleTextColor(
                fragment.readerViewModel().config.theme.getTextColor()
            )
            (fragment.binding!! as ReaderGroupBinding).toolbar.setNavigationIcon(
                if (fragment.readerViewModel().config.theme.isNightTheme()) R.drawable.ic_arrow_back_24dp_99fff
                else R.drawable.ic_arrow_back_24dp
            )
            (fragment.binding!! as ReaderGroupBinding).toolbar.menu.findItem(R.id.more)
                .setIcon(
                    if (fragment.readerViewModel().config.theme.isNightTheme()) R.drawable.ic_reader_menu_more_99fff
                    else R.drawable.ic_reader_menu_more
                )
            // Index reported for the selected theme; any other id counts as theme 4
            val themeIndex = when (themeId) {
                "theme.1" -> "1"
                "theme.2" -> "2"
                "theme.3" -> "3"
                "theme.5" -> "5"
                "night_theme" -> "6"
                else -> "4"
            }
            // Tracked only when a listener exists; for example "night_theme" sends "6" and an
            // unlisted id sends "4".
            SensorsAnalytics.track("theme", themeIndex)
        }
        // Unlike the fragment update above, this styling tests the exact id "night_theme" rather
        // than isNightTheme.
        val isNight = themeId == "night_theme"
        val fontSmallIcon = settingView.fontSmallIcon
        val fontBigIcon = settingView.fontBigIcon
        if (isNight) {
            fontBigIcon.setImageResource(R.drawable.ic_reader_font_big_white)
            fontSmallIcon.setImageResource(R.drawable.ic_reader_font_small_white)
        } else {
            fontBigIcon.setImageResource(R.drawable.ic_reader_font_big)
            fontSmallIcon.setImageResource(R.drawable.ic_reader_font_small)
        }
        // Every label and option below gets the same selected flag, true only for the night theme
        // id.
        settingView.fontSizeLabel.isSelected = isNight
        settingView.lineSpacingLabel.isSelected = isNight
        settingView.lineSpacingSmall.isSelected = isNight
        settingView.lineSpacingMedium.isSelected = isNight
        settingView.lineSpacingLarge.isSelected = isNight
        settingView.pageModeLabel.isSelected = isNight
        settingView.pageModeSlide.isSelected = isNight
        settingView.pageModeCover.isSelected = isNight
        settingView.pageModeScroll.isSelected = isNight
        settingView.pageModeNone.isSelected = isNight
        settingView.brightnessLabel.isSelected = isNight
        settingView.autoBrightness.isSelected = isNight
        settingView.themeLabel.isSelected = isNight
        settingView.moreSettingsLabel.isSelected = isNight
        settingView.volumeKeyPaging.isSelected = isNight
        // Runs last, after every selected state is set, and hands the theme id to the view's own
        // styling.
        ReaderSettingView.applyTheme(settingView, themeId)
    }

    /**
     * Wraps a decoded Bitmap resource with the Resources held in target; a null input returns null
     * instead of a wrapper.
     */
    override fun convert(resource: Resource<*>?, options: Options?): Resource<*>? {
        return if (resource == null) null
        else com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource.obtain(target as Resources, resource as Resource<android.graphics.Bitmap>)
    }

    /**
     * Reads the short at absolute index i in the buffer's byte order, or returns -1 when
     * remaining() minus i is below 2; with 10 bytes remaining, i = 8 reads a value and i = 9 gives
     * -1.
     */
    fun readShortAt(i: Int): Short {
        val src = target as ByteBuffer
        return if ((src.remaining() - i) >= 2) src.getShort(i) else -1
    }

    override fun get(): Any? = target

    /** Log an app event with the specified name, collection of parameters.  */
    fun logEvent(parameters: Bundle?, eventName: String?) {
        // Target must be the j_2 made by the (context, 9) constructor.
        val loggerImpl = target as j_2
        loggerImpl.logEvent(parameters, eventName)
    }

    /**
     * Copies the whole stream into file through a 65536-byte buffer borrowed from the ArrayPool in
     * target. Returns true only when copying and closing succeed. An IOException returns false and
     * leaves any partial file. The finally block returns the buffer to the pool on every path. The
     * input stream is left open.
     */
    override fun encode(data: Any?, file: File, options: Options?): Boolean {
        val stream = data as InputStream
        val arrayPool = target as ArrayPool
        val buffer = arrayPool.get(65536, ByteArray::class.java)
        var success = false
        var output: OutputStream? = null
        try {
            output = FileOutputStream(file)
            while (true) {
                val read = stream.read(buffer)
                if (read == -1) {
                    break
                }
                output.write(buffer, 0, read)
            }
            output.close()
            // Set only after the first close succeeds, so an error raised while closing also
            // yields false.
            success = true
        } catch (e: IOException) {
        } finally {
            if (output != null) {
                try {
                    output.close()
                } catch (e: IOException) {
                }
            }
            arrayPool.put(buffer)
        }
        return success
    }

    /**
     * Records that an application event has occurred; failures are passed to the crash guard.
     */
    fun logSafely(eventName: String?) {
        // A blocked logger drops the event without calling it. Errors are caught as Throwable, so
        // neither exceptions nor Errors from logging reach the caller.
        val logger = target as j_2
        if (CrashGuard.isBlocked(logger)) {
            return
        }
        try {
            logger.logEvent(null, eventName)
        } catch (t: Throwable) {
            CrashGuard.handle(logger, t)
        }
    }

    /** Log an app event with the specified name, a value of 1.0 and collection of parameters.  */
    fun logEventWithValue(parameters: Bundle?, eventName: String?) {
        (target as j_2).logEvent(eventName, 1.0, parameters)
    }

    /**
     * Resolved again on every read. A plain file with the folder's name is deleted first so mkdirs
     * can create the directory in its place.
     */
    val lottieCacheDir: File
        get() {
            val parentDir = File((target as c_2).context.cacheDir, "lottie_network_cache")
            if (parentDir.isFile) {
                parentDir.delete()
            }
            if (!parentDir.exists()) {
                parentDir.mkdirs()
            }
            return parentDir
        }

    /**
     * Does not use target; the pair goes to the shared KeyValueStore instance from get().
     */
    fun setUserProperty(name: String, value: String) {
        android.support.v4.media.session.KeyValueStore.get().putString(name, value)
    }

    /**
     * Clears data and header so a reused parser starts empty and holds no old references.
     * Synchronized because ArrayDeque is not thread-safe. Target must be the deque from the (26)
     * constructor.
     */
    @Synchronized
    fun recycle(poolable: PooledParser) {
        poolable.data = null
        poolable.header = null

        @Suppress("UNCHECKED_CAST")
        (target as ArrayDeque<Any?>).offer(poolable)
    }

    /**
     * Null or empty input throws IllegalArgumentException. Products whose b is "play_pass_subs"
     * are left out of the type check, so b values ["subs", "play_pass_subs"] pass while ["subs",
     * "inapp"] throw. On success target becomes zzai.zzj of the list.
     */
    fun setProductList(productList: List<q_2>?) {
        require(!(productList == null || productList.isEmpty())) { "Product list cannot be empty." }
        val productTypeSet: MutableSet<String> = HashSet()
        for (product in productList) {
            if ("play_pass_subs" != product.b) {
                productTypeSet.add(product.b)
            }
        }

        require(productTypeSet.size <= 1) { "All products should be of the same product type." }

        target = zzai.zzj(productList)
    }

    /**
     * Resumes the coroutine held in target. A successful task resumes with getResult(). A failed
     * task also resumes normally, with an empty string rather than an exception, so the awaiting
     * code receives "" in place of a result.
     */
    override fun onComplete(task: Task<*>) {
        val successful = task.isSuccessful()
        @Suppress("UNCHECKED_CAST")
        val continuation = target as Continuation<Any?>
        if (successful) {
            continuation.resumeWith(Result.success(task.getResult()))
        } else {
            continuation.resumeWith(Result.success(""))
        }
    }

    /**
     * The result is ignored; the task of the TaskSource inside the ValueHolder in target is marked
     * done.
     */
    override fun onSuccess(result: Any?) {
        ((target as ValueHolder).value as TaskSource<*>).task.markDone()
    }

    /** Caches a provided input stream into the Lottie cache dir. */
    @Throws(IOException::class)
    fun writeCacheFile(url: String, inputStream: InputStream, extension: FileExtension): File {
        // Names the file with the temp extension (isTemp true). use closes both streams even when
        // reading or writing throws, and the IOException still reaches the caller.
        val file = File(
            lottieCacheDir, cacheFileName(url, extension, true)
        )
        inputStream.use { it ->
            FileOutputStream(file).use { output ->
                val buffer = ByteArray(1024)
                var bytesRead: Int
                while (it.read(buffer).also { bytesRead = it } != -1) {
                    output.write(buffer, 0, bytesRead)
                }
                output.flush()
            }
        }
        return file
    }

    /**
     * Builds a new e_2 from the c_2 context in the shared ValueHolder on every call. Reuse comes
     * from the CachedSource that the c_2 constructor wraps around this factory.
     */
    override fun create(): Any? {
        val context = ((target as ValueHolder).value as c_2).context
        return com.google.android.play.core.appupdate.e_2(context)
    }

    /**
     * The result is ignored; success only writes a log line.
     */
    override fun zzb(result: Any?) {
        zzcat.zze("Initialized webview successfully for SDKCore.")
    }

    /**
     * Reports e to the ads crash reporter, logs an ad event tagged "sgf" with the exception
     * message as reason (which may be null), then writes an error log. Target must be the b_2
     * generator.
     */
    override fun zza(e: Throwable) {
        AdsServices.instance.crashReporter.zzu(e, "SignalGeneratorImpl.initializeWebViewForSignalCollection")
        val generator = target as com.google.android.gms.ads.nonagon.signalgeneration.b_2
        android.support.v4.media.session.KeyValueStore.logAdEvent(
            generator.m, generator.e, "sgf", Pair<String, String?>("sgf_reason", e.message)
        )
        zzcat.zzh("Failed to initialize webview for loading SDKCore. ", e)
    }

    /** The logger this wraps (the Facebook logger of the analytics object). */
    val loggerImpl: Any?
        get() = target

    /** Logs an event by name only. */
    fun logEvent(eventName: String?) = logSafely(eventName)

    /** Logs an event by name only, by the name the analytics object calls. */
    fun logNamedEvent(eventName: String?) = logSafely(eventName)

    /** Logs an event whose parameters may be absent. */
    fun logEventOptional(parameters: Bundle?, eventName: String?) = logEvent(parameters, eventName)

    companion object {
        @JvmStatic
        fun cacheFileName(url: String, extension: FileExtension, isTemp: Boolean): String {
            val sanitized = url.replace("\\W+".toRegex(), "")
            val ext = if (isTemp) extension.tempExtension() else extension.extension
            return "lottie_cache_$sanitized$ext"
        }

        // Returns the string for key, or an empty string whenever getString throws JSONException,
        // such as for a missing key.
        @JvmStatic
        fun getStringOrEmpty(key: String, jsonObject: JSONObject): String {
            try {
                return jsonObject.getString(key)
            } catch (e: JSONException) {
                return ""
            }
        }
    }
}
