/*
 * Bundles several unrelated helpers in one open class that implements six interfaces, and most of
 * its overridden callbacks either do nothing or return a fresh value. The main instance logic is
 * encode. It reads the message at the encoder's current position and writes one or two codewords
 * per call. It then either advances pos or sets newEncoding, so the caller knows how to continue.
 * The companion holds static helpers: one wraps text in an okio Buffer and passes it on, one
 * deletes whole AtomicSpan ranges around a collapsed cursor using two code-point walkers, and one
 * gathers report files and submits them.
 */
package app.util3

import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Bundle
import android.text.Editable
import android.text.Selection

import androidx.datastore.core.CorruptionException
import androidx.fragment.app.k0_2
import androidx.work.c0_2

import app.callback.BundleCallback
import app.factory.ObjectFactory
import app.fragment.FragmentHook
import app.input.BatchEditConnection
import app.report.ContextUtils
import app.service.ServiceCallback
import app.text.AtomicSpan
import app.work.util.ParcelReader

import com.facebook.internal.p0
import com.facebook.internal.r0

import okio.Buffer
import okio.Path

import org.json.JSONArray

open class AppHelpers : Encoder, ObjectFactory, androidx.datastore.core.a_2, FragmentHook, ServiceCallback, BundleCallback {

    /**
     * Each call returns a new, empty list, so no two callers share one.
     */
    override fun create() = arrayListOf<Any>()

    /**
     * Rethrows the corruption exception unchanged, so no fallback value is ever produced.
     */
    override fun a(e: CorruptionException) = throw e

    override fun onCreated(fragmentManager: k0_2) {}

    /**
     * getPackageInfo throws NameNotFoundException when the package is unknown; otherwise the
     * signatures array of the PackageInfo fetched with GET_SIGNATURES is returned as is, and it
     * may be null.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun getSignatures(manager: PackageManager, packageName: String): Array<Signature>? {
        return manager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
    }

    override fun onBundleReceived(bundle: Bundle?) {}

    /**
     * Consumes input from e.pos and writes codewords through e; the caller must call it
     * repeatedly, since each call handles only one digit pair, one character, or one mode switch.
     */
    override fun encode(e: BookItemClickListener) {
        val msg = e.message
        val len = msg.length
        var idx = e.pos
        // The loop counts the whole digit run, but only whether it reaches two matters below.
        var numDigits = 0
        // Count the number of digits from the current position.
        while (idx < len && ParcelReader.isDigit(msg[idx])) {
            numDigits++
            idx++
        }

        // Two leading digits become one codeword: for "47", 4 * 10 + 7 + 130 = 177.
        if (numDigits >= 2) {
            // Encode two numeric letters at a time
            val c1 = msg[e.pos].toInt() - '0'.code
            val c2 = msg[e.pos + 1].toInt() - '0'.code
            if (!ParcelReader.isDigit(msg[e.pos]) || !ParcelReader.isDigit(msg[e.pos + 1])) {
                throw IllegalArgumentException("not digits: " + msg[e.pos] + msg[e.pos + 1])
            }
            e.writeCodeword((c1 * 10 + c2 + 130).toChar())
            e.pos += 2
            return
        }

        var c = e.peekChar()
        // A nonzero result from findBreakType writes a mode codeword and sets newEncoding, but pos
        // is not advanced, so the current character is left for the next step under the new mode.
        val newMode = ParcelReader.findBreakType(msg, e.pos, 0)
        if (newMode != 0) {
            when (newMode) {
                1 -> {
                    e.writeCodeword('\u00E6')
                    e.newEncoding = 1
                }

                2 -> {
                    e.writeCodeword('\u00EF')
                    e.newEncoding = 2
                }

                3 -> {
                    e.writeCodeword('\u00EE')
                    e.newEncoding = 3
                }

                4 -> {
                    e.writeCodeword('\u00F0')
                    e.newEncoding = 4
                }

                5 -> {
                    e.writeCodeword('\u00E7')
                    e.newEncoding = 5
                }

                else -> throw IllegalStateException("Illegal mode: $newMode")
            }
        } else if (ParcelReader.isHighLatin1(c.toChar())) {
            e.writeCodeword('\u00EB')
            e.writeCodeword((c - 127).toChar())
            e.pos++
        } else {
            // Any other character is written as its code plus one, so 'A' (65) becomes 66.
            e.writeCodeword((c + 1).toChar())
            e.pos++
        }
    }

    companion object {
        /**
         * Writes text into a new Buffer as UTF-8 and hands that buffer and flag to
         * okio.internal.c_2.d, returning whatever Path that call gives.
         */
        @JvmStatic
        fun utf8Sink(text: String, flag: Boolean): Path {
            return okio.internal.c_2.d(Buffer().apply {
                writeUtf8(text)
            }, flag)
        }

        /**
         * Deletes every AtomicSpan that getSpans reports around the cursor, widened to each span's
         * full extent, so such spans go away whole and are never cut. Returns false without
         * editing when editable is null, a length is negative, the selection is missing or not
         * collapsed, a code-point walk fails, or no span is found.
         */
        @JvmStatic
        fun deleteSpansAt(
            inputConnection: BatchEditConnection,
            editable: Editable?,
            leftLength: Int,
            rightLength: Int,
            byCodePoints: Boolean,
        ): Boolean {
            var anySpansDeleted = false

            if (editable != null && leftLength >= 0 && rightLength >= 0) {
                var selectionStart = Selection.getSelectionStart(editable)
                var selectionEnd = Selection.getSelectionEnd(editable)
                // Only a collapsed cursor qualifies; a real selection with start different from
                // end is left alone.
                if (selectionStart != -1
                    && selectionEnd != -1
                    && selectionStart == selectionEnd
                ) {
                    val startWithoutComposing: Int
                    val endWithoutComposing: Int
                    // Here the lengths count code points, so a surrogate pair counts as one, and a
                    // -1 from either walker aborts with false.
                    if (byCodePoints) {
                        startWithoutComposing = codePointBefore(editable, selectionStart, leftLength)
                        endWithoutComposing = codePointAfter(editable, selectionEnd, rightLength)
                        if (startWithoutComposing == -1 || endWithoutComposing == -1) {
                            return anySpansDeleted
                        }
                    } else {
                        // Here the lengths are UTF-16 units and may run past either end of the
                        // text; the clamps in getSpans and below bring the range back inside.
                        startWithoutComposing = selectionStart - leftLength
                        endWithoutComposing = selectionEnd + rightLength
                    }
                    val spans = editable.getSpans(
                        Math.max(startWithoutComposing, 0),
                        Math.min(endWithoutComposing, editable.length),
                        AtomicSpan::class.java
                    )
                    if (spans != null && spans.size > 0) {
                        var startApi = Math.max(startWithoutComposing, 0)
                        var endApi = Math.min(endWithoutComposing, editable.length)
                        // Widens the range to cover every span found. With the cursor at 10,
                        // leftLength 1 and rightLength 0, the range is 9..10; a span at 5..12
                        // widens it to 5..12, and all seven characters are deleted.
                        for (span in spans) {
                            val spanStart: Int =
                                editable.getSpanStart(span)
                            val spanEnd = editable.getSpanEnd(span)
                            startApi = Math.min(spanStart, startApi)
                            endApi = Math.max(spanEnd, endApi)
                        }
                        // Clamped again so the delete range stays within 0..length whatever the
                        // span positions returned.
                        startApi = Math.max(startApi, 0)
                        endApi = Math.min(endApi, editable.length)
                        // The delete sits between beginBatchEdit and endBatchEdit on the
                        // connection, and these two calls must stay paired.
                        inputConnection.beginBatchEdit()
                        editable.delete(startApi, endApi)
                        inputConnection.endBatchEdit()
                        anySpansDeleted = true
                    }
                }
            }

            return anySpansDeleted
        }

        /**
         * Steps [count] code points back from [start]. Returns -1 when [start] is out of range
         * or a surrogate pair is broken, and 0 when the start of the text is reached first.
         */
        private fun codePointBefore(editable: Editable, start: Int, count: Int): Int {
            var offset = start
            var remaining = count
            if (offset < 0 || editable.length < offset || remaining < 0) return -1
            // Set after a low surrogate is read, because walking backwards meets the second half
            // of a pair first.
            var waitingForHighSurrogate = false
            while (true) {
                if (remaining == 0) return offset
                offset--
                if (offset < 0) {
                    return if (waitingForHighSurrogate) -1 else 0
                }
                val ch = editable[offset]
                // With text "a" followed by one pair (length 3), start 3 and count 1: offset 2
                // holds the low half, offset 1 the high half, so remaining drops to 0 and 1 is
                // returned.
                if (waitingForHighSurrogate) {
                    if (!Character.isHighSurrogate(ch)) return -1
                    remaining--
                    waitingForHighSurrogate = false
                } else if (!Character.isSurrogate(ch)) {
                    remaining--
                } else if (Character.isHighSurrogate(ch)) {
                    // A high surrogate met first has no low half after it inside the walked range,
                    // so the pair counts as broken.
                    return -1
                } else {
                    waitingForHighSurrogate = true
                }
            }
        }

        /**
         * Steps [count] code points forward from [start]. Returns -1 when [start] is out of range
         * or a surrogate pair is broken, and the text length when the end is reached first.
         */
        private fun codePointAfter(editable: Editable, start: Int, count: Int): Int {
            var offset = start
            var remaining = count
            val len = editable.length
            if (offset < 0 || len < offset || remaining < 0) return -1
            // Walking forward meets the high half first, so offset moves past it and the next unit
            // must be the low half.
            var waitingForLowSurrogate = false
            while (true) {
                if (remaining == 0) return offset
                if (offset >= len) {
                    // Reaching the end mid-pair fails; otherwise the result is clamped to the
                    // length even if count was not used up.
                    return if (waitingForLowSurrogate) -1 else len
                }
                val ch = editable[offset]
                if (waitingForLowSurrogate) {
                    if (!Character.isLowSurrogate(ch)) return -1
                    remaining--
                    offset++
                    waitingForLowSurrogate = false
                } else if (!Character.isSurrogate(ch)) {
                    remaining--
                    offset++
                } else if (Character.isLowSurrogate(ch)) {
                    // A low surrogate with no high half before it is treated as a broken pair.
                    return -1
                } else {
                    offset++
                    waitingForLowSurrogate = true
                }
            }
        }

        /**
         * Returns early when r0.z() is true. Otherwise it lists files from getReportDirectory
         * filtered by p0(5), treating a missing directory as empty. Each file is mapped through
         * c0_2.F, only entries whose isValid() is true are kept, and the rest are sorted with the
         * given comparator.
         */
        @JvmStatic
        fun uploadCrashReports() {
            if (r0.z()) return

            val crashReportFiles = ContextUtils.getReportDirectory()?.listFiles(p0(5)) ?: emptyArray()
            val crashReports = crashReportFiles.map { c0_2.F(it) }.filter { it.isValid() }
            val uploads = crashReports.sortedWith(com.google.firebase.crashlytics.internal.common.g(6))

            // At most five sorted entries go into the JSON array, while the full sorted list is
            // still passed as the last argument.
            val uploadLimit = 5
            val uploadArray = JSONArray()
            for (i in 0 until minOf(uploads.size, uploadLimit)) uploadArray.put(uploads[i])

            ContextUtils.submitReports("crash_reports", uploadArray, k4.b_2(uploads, 1))
        }
    }
}
