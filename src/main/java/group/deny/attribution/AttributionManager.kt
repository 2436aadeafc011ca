/*
 * Reads the clipboard for text tagged "storyreader:" and Base64-decodes the rest into JSON to keep
 * its "ndpid" value. It then asks the repository for remote data, sending the screen size in dp,
 * the language and the device model, and keeps the returned relation status in state. The single
 * shared instance needs context, _lang and repo assigned before checkClipboard runs, because they
 * are lateinit. ndpid and cleared carry state from a saved id to a later clearNdpId, and the
 * RxJava subscription is held in compositeDisposable.
 */
package group.deny.attribution

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.os.Build
import android.view.WindowManager
import com.belvenix.app.BelveNixApplication
import database.DatabaseHolder
import group.deny.attribution.core.repository.AttributionDataRepository
import io.reactivex.disposables.CompositeDisposable
import org.json.JSONObject
import java.util.Locale
import kotlin.LazyThreadSafetyMode
import kotlin.math.round

class AttributionManager private constructor() {
    lateinit var context: BelveNixApplication

    lateinit var _lang: String

    lateinit var repo: AttributionDataRepository

    /**
     * Holds relationStatus from the last successful remote response and stays 0 until one arrives.
     */
    var state = 0

    private val compositeDisposable = CompositeDisposable()

    private val disposable = CompositeDisposable()

    var listener: DatabaseHolder? = null

    /**
     * Sent with every remote request. parseClipboardData overwrites it with any non-null "ndpid"
     * it finds, even an empty one.
     */
    var ndpid: String = ""

    /**
     * True while nothing is saved that clearNdpId would need to remove. It is set false only after
     * repo.saveNdpId, so repeated clearNdpId calls reach the repository once per save.
     */
    private var cleared = true

    companion object {
        /**
         * Created on first access under a lock, so every caller shares one manager and its fields.
         */
        val instance: AttributionManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            AttributionManager()
        }

        private const val ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/="
    }

    fun clearNdpId() {
        if (!cleared) {
            repo.clearNdpId()
            cleared = true
        }
    }

    /** Forgets the stored deferred-link id once its link was handled (the main screen's name). */
    fun reset() = clearNdpId()
    /**
     * Handles three cases. A missing or empty clip goes straight to the remote request. Text
     * starting with "storyreader:" is parsed, which ends with the same request. Any other text
     * does nothing.
     */
    fun checkClipboard() {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val primaryClip = clipboard.primaryClip
        val clipboardData =
            if (primaryClip != null && primaryClip.itemCount > 0) {
                // Only the first item of the clip is read, coerced to text even if it holds a URI
                // or intent.
                primaryClip.getItemAt(0).coerceToText(context).toString()
            } else {
                null
            }
        if (clipboardData == null || clipboardData.isEmpty()) {
            getRemoteNdlData()
        } else {
            if (clipboardData.startsWith("storyreader:")) {
                parseClipboardData(clipboardData.replace("storyreader:", ""))
            }
        }
    }


    private fun getRemoteNdlData() {
        // Returns without a request when context was never assigned; _lang and repo are read below
        // without such a check.
        if (!::context.isInitialized) {
            return
        }
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val screenWidth: Int
        val screenHeight: Int
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val bounds = windowManager.currentWindowMetrics.bounds
            screenWidth = bounds.width()
            screenHeight = bounds.height()
        } else {
            val point = Point()
            windowManager.defaultDisplay.getRealSize(point)
            screenWidth = point.x
            screenHeight = point.y
        }
        // Screen size in dp, rounded to the nearest integer.
        var widthDp = 0
        try {
            // Converts pixels to dp, so 1080 px at 480 dpi gives 1080 / 3.0 = 360. On an exception
            // the value stays 0.
            widthDp = round(screenWidth / (Resources.getSystem().displayMetrics.densityDpi / 160.0)).toInt()
        } catch (ignored: Exception) {
        }
        var heightDp = 0
        try {
            heightDp = round(screenHeight / (Resources.getSystem().displayMetrics.densityDpi / 160.0)).toInt()
        } catch (ignored: Exception) {
        }
        // Only the success side effect is used: the empty subscribe handlers mean an error is just
        // printed, and the returned disposable is held in compositeDisposable.
        val disposableObserver = this.repo.getNdlData(
            screenWidth = widthDp,
            ndpid = ndpid,
            screenHeight = heightDp,
            lang = _lang.lowercase(Locale.ROOT),
            buildType = Build.MODEL
        ).doOnSuccess {
            state = it.relationStatus
        }.doOnError {
            it.printStackTrace()
        }.subscribe({ }, { })
        compositeDisposable.add(disposableObserver)
    }

    private fun parseClipboardData(clipboardData: String?) {
        if (clipboardData != null && clipboardData.isNotEmpty()) {
            // The clipboard is emptied only when a listener is set. On API 28 and above
            // clearPrimaryClip is used; below it an empty plain-text clip replaces the content.
            if (listener != null) {
                try {
                    val clipboard =
                        instance.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        clipboard.clearPrimaryClip()
                    } else {
                        clipboard.setPrimaryClip(
                            ClipData.newPlainText(
                                null,
                                ""
                            )
                        )
                    }
                } catch (ignored: Exception) {
                }
            }
            // Keeps only characters of the Base64 alphabet, so spaces or line breaks in the pasted
            // text do not shift the 4-character groups.
            var InBuf = clipboardData.replace(Regex("[^A-Za-z0-9+/=]"), "")
            var out = ""
            try {
                // Base64 decoding; index 64 is the '=' padding character.
                for (i in InBuf.indices step 4) {
                    val a1: Int = ALPHABET.indexOf(InBuf[i])
                    val a2: Int = ALPHABET.indexOf(InBuf[i + 1])
                    val a3: Int = ALPHABET.indexOf(InBuf[i + 2])
                    val a4: Int = ALPHABET.indexOf(InBuf[i + 3])
                    // Each group of four 6-bit indices yields up to three characters. For "TWE="
                    // (19, 22, 4, 64), one = 76 | 1 = 77 and two = 96 | 1 = 97, and three is
                    // skipped because a4 is padding.
                    val one: Int = a1 shl 2 or (a2 shr 4)
                    val two: Int = (a2 and 15) shl 4 or (a3 shr 2)
                    val three: Int = (a3 and 3) shl 6 or a4
                    out += one.toChar()
                    if (a3 != 64) {
                        out += two.toChar()
                    }
                    if (a4 != 64) {
                        out += three.toChar()
                    }
                }
            } catch (ignored: Exception) {

            }
            if (out.isNotEmpty()) {
                var jsonData: JSONObject? = null
                try {
                    jsonData = JSONObject(out)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // An unparseable result or a missing or null "ndpid" leaves ndpid and the saved id
                // untouched, and control still reaches getRemoteNdlData.
                if (jsonData != null && jsonData.has("ndpid") && !jsonData.isNull("ndpid")) {
                    val ndpid = jsonData.getString("ndpid")
                    this.ndpid = ndpid
                    if (ndpid.isNotEmpty()) {
                        val data = mapOf(
                            "ndpid" to ndpid,
                            "time" to System.currentTimeMillis()
                        )
                        // Saved as a JSON object holding the id and the current time in
                        // milliseconds.
                        repo.saveNdpId(JSONObject(data).toString())
                        cleared = false
                    }
                }
            }
        }
        // Runs for every prefixed clip. When nothing was decoded, the request carries the previous
        // ndpid.
        getRemoteNdlData()
    }

}
