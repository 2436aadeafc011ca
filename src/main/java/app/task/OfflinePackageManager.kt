package app.task

import android.os.Handler
import android.os.Looper

import androidx.work.impl.model.y_2

import callbacks.TaskCallback

import com.bumptech.glide.load.engine.b0_2
import com.google.android.datatransport.Priority
import com.google.android.gms.internal.play_billing.zzb
import com.google.android.gms.internal.play_billing.zzhl

import com.elritix.compontent.jsbridge.offline.net.OfflineRequestSender
import com.elritix.compontent.jsbridge.offline.util.OfflineJsonUtils

import cache.files.AppConfig
import cache.files.FileIndexer

import textdirection.DirectionAlgorithm

import v4.TransportEvent

import app.book.dao.LazyViewModelProperty

import java.io.File
import java.util.ArrayList
import java.util.concurrent.CountDownLatch

import kotlin.jvm.internal.Ref.BooleanRef

import org.json.JSONException
import org.json.JSONObject

/**
 * Each method casts target to the one type it needs. So a method works only on an instance built
 * by the matching constructor: StringBuilder for append, OfflineRequestSender for
 * downloadPackages, Handler for dispatchRelease.
 */
class OfflinePackageManager : Appender {

    @JvmField
    var busy = false
    @JvmField
    var target: Any? = null

    constructor() {}

    constructor(algorithm: DirectionAlgorithm?, enableForPackage: Boolean) {
        this.target = algorithm
        this.busy = enableForPackage
    }

    /**
     * Only 4 builds the request sender that downloadPackages needs. Every other value builds a
     * main-looper Handler for dispatchRelease.
     */
    constructor(number: Int) {
        when (number) {
            4 ->{
                val client = OfflineRequestSender()
                target = OfflineRequestSender(client)
            }
            else ->{
                target = Handler(Looper.getMainLooper(), b0_2(0))
            }
        }
    }

    /**
     * Here busy means "next item is the first": the first call adds no separator. Example: busy
     * true, then 3 and 5 gives "3, 5".
     */
    override fun append(source: IndexedSource, currentIteration: Int) {
        val sb: StringBuilder = target as StringBuilder
        if (busy) {
            busy = false
        } else {
            sb.append(", ")
        }
        sb.append(currentIteration)
    }

    /**
     * Returns false right away while another download is running. Otherwise the calling thread
     * blocks until the latch is counted down.
     */
    fun downloadPackages(): Boolean {
        if (busy) {
            return false
        }

        busy = true

        var success = BooleanRef()


        val latch = CountDownLatch(1)

        val callback = y_2(this, latch, success)

        val sender = target as OfflineRequestSender
        (sender.okClient as OfflineRequestSender).fetch(AppConfig.BASE_URL + "v1/offline_package.top_resource", callback)
        // An interrupt ends the wait early, and the method goes on with whatever success holds at
        // that point.
        try {
            latch.await()
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }


        // The index is cleared before any rebuild, so it stays empty whenever package_enable is
        // not 1.
        FileIndexer.fileIndex.clear()
        // package_enable is the value parsePackageList stored from the last successful response.
        val enable = OfflineJsonUtils.sharedPreferences.getInt("package_enable", 0)
        if (enable == 1) {
            val packageStart = System.currentTimeMillis()

            FileIndexer.indexFiles(File(AppConfig.getRootDirPath()))
            val packageTime = System.currentTimeMillis() - packageStart
        }
        busy = false
        return success.element
    }


    /** The H5 offline check: downloads the package list and indexes the packages (see [downloadPackages]). */
    fun check(): Boolean = downloadPackages()

    fun isBusy(): Boolean {
        return busy
    }


    /**
     * Returns whether the first strong character among the first [start] characters is right to left.
     * Falls back to [isBusy] when no algorithm is set or no strong character is found.
     */
    fun isRtl(text: CharSequence?, start: Int): Boolean {
        // start may equal text.length; a larger value or a negative one throws.
        if (text == null || start < 0 || text.length - start < 0) {
            throw IllegalArgumentException()
        }

        // With no algorithm the answer is the flag given to the constructor.
        if (target == null) {
            return isBusy()
        }

        var textDir: Int = DIR_UNKNOWN
        var charIndex: Int = 0
        // Stops at the first strong character. Neutrals and digits are skipped, so "12 ab" with
        // start 5 resolves to LTR at 'a'.
        while (charIndex < start && textDir == DIR_UNKNOWN) {
            when (Character.getDirectionality(text[charIndex])) {
                Character.DIRECTIONALITY_RIGHT_TO_LEFT, Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC ->                 // Character is reported to have right to left directionality
                    textDir = DIR_RTL

                Character.DIRECTIONALITY_LEFT_TO_RIGHT ->                 // Character is reported to have left to right directionality
                    textDir = DIR_LTR

                Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING, Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE ->                 // Character is start of embedded left to right run
                    // so everything until it is terminated should be treated as LTR
                    textDir = DIR_LTR

                Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING, Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE ->                 // Character is start of RTL run
                    // so everything until it is terminated should be treated as RTL
                    textDir = DIR_RTL
            }
            charIndex++
        }


        return when (textDir) {
            DIR_UNKNOWN -> isBusy()
            DIR_LTR -> {
                return false
            }
            else -> true
        }
    }

    /**
     * Releases `resource` right away unless a release is already running or `isMainThread` is set;
     * otherwise the release is posted to the main-thread handler.
     */
    @Synchronized
    fun dispatchRelease(resource: com.bumptech.glide.load.engine.Resource<*>?, isMainThread: Boolean) {
        if (!busy && !isMainThread) {
            // Flag the running release so that nested calls are posted instead of recursing.
            busy = true
            resource!!.recycle()
            busy = false
        } else {
            // Posted with what = 1 and the resource as obj.
            val mainHandler = target as Handler
            mainHandler.obtainMessage(1, resource).sendToTarget()
        }
    }

    /**
     * In this role busy means initialization failed, so nothing is sent.
     */
    fun logBillingEvent(logEvent: zzhl?) {
        if (busy) {
            zzb.zzk("BillingLogger", "Skipping logging since initialization failed.")
            return
        }
        // Any failure is logged and swallowed, so logging never throws to the caller.
        try {
            (target as LazyViewModelProperty).schedule(TransportEvent(logEvent, Priority.DEFAULT, null), TaskCallback(12))
        } catch (t: Throwable) {
            zzb.zzk("BillingLogger", "logging failed.")
        }
    }

    companion object {
        private const val DIR_RTL = 0
        private const val DIR_LTR = 1
        private const val DIR_UNKNOWN = 2

        /**
         * Only code 200 stores package_enable and parses items. Any other code returns null and
         * leaves the preference unchanged. Missing keys throw JSONException.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun parsePackageList(manager: OfflinePackageManager, packageList: String): ArrayList<model.OfflineModel>? {
            val result = JSONObject(packageList)

            val code = result.getInt("code")

            val desc = result.getString("desc")

            var models: ArrayList<model.OfflineModel>? = null
            if (code == 200) {
                val obj = result.getJSONObject("data")

                val enable = obj.getInt("enable")

                val items = obj.getJSONArray("items")
                val editor = OfflineJsonUtils.sharedPreferences.edit()
                editor.putInt("package_enable", enable)
                // commit writes synchronously, so a following downloadPackages reads the new flag.
                editor.commit()
                models = OfflineJsonUtils.parseModels(items, false)
            }
            return models
        }
    }
}
