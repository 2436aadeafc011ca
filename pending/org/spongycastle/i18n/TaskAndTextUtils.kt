/*
 * Collects unrelated static helpers in three groups: blocking waits and ready-made results for
 * Task and TaskCompletionSource, a text pipeline for paged reading, and Android utilities for an
 * anonymous device id, retry timing, notification delegation and StrictMode, plus two multi-word
 * integer routines on IntArray. The text helpers chain by type: getWordSegments or getLineSegments
 * cut a String into TextRun segments, measureWords fills each run's width, groupWordsIntoLines
 * packs runs into TextLine rows, and layoutLines stacks rows into TextPage objects. measureWords
 * must run before groupWordsIntoLines, which reads the widths. The only mutable state in the
 * object is measuredDashWidth, rewritten by every measureWords call.
 */
package org.spongycastle.i18n

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.StrictMode
import android.text.TextPaint
import androidx.work.BackoffPolicy
import app.framework.common.ui.reader_group.JsonWriteHelper
import bigint.BigIntArithmetic
import com.facebook.appevents.j_2
import com.google.android.gms.common.internal.y_2
import com.google.android.gms.internal.ads.zzbty
import com.google.android.gms.internal.ads.zzcat
import com.google.android.gms.measurement.internal.m2_2
import com.elritix.common.exception.ResolvedErrorException
import crash.shield.CrashShield
import group.deny.reader.Unibreak
import listeners.AwaitListener
import locale.LanguageUtils
import tasks.CountDownTaskListener
import tasks.NotificationCallback
import tasks.Task
import tasks.TaskCompletionSource
import tasks.TaskExecutor
import tasks.TaskExecutors
import textlayout.TextLine
import textlayout.TextPage
import textlayout.TextRun
import app.book.dao.AppUtils
import app.book.dao.FieldReducer
import wordbreak.Language
import wordbreak.WordSplitter
import java.util.UUID
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

object TaskAndTextUtils {
    /**
     * Blocks the calling thread until the task finishes and returns its result; a task that is
     * already complete is answered at once without registering anything. Failure surfaces as
     * ExecutionException and cancellation as CancellationException, both thrown from
     * getTaskResult.
     */
    @JvmStatic
    @Throws(InterruptedException::class, ExecutionException::class)
    fun awaitTask(task: Task<*>): Any? {
        y_2.h("Must not be called on the main application thread")
        y_2.g()
        y_2.j(task, "Task must not be null")
        if (task.isComplete()) {
            return getTaskResult(task)
        }
        val listener = AwaitListener(26)
        val executor: TaskExecutor = TaskExecutors.DEFAULT
        // Listening for success, failure and cancellation lets the wait below end however the task
        // finishes, provided the listener counts its latch down on each callback.
        task.addOnSuccessListener(executor, listener)
        task.addOnFailureListener(executor, listener)
        task.addOnCanceledListener(executor, listener)
        (listener.latch as CountDownLatch).await()
        // Reached once the latch hits zero, when the task has finished in one of the three ways.
        return getTaskResult(task)
    }

    /**
     * Same flow as awaitTask, but gives up after the given timeout instead of waiting
     * indefinitely.
     */
    @JvmStatic
    @Throws(InterruptedException::class, ExecutionException::class, TimeoutException::class)
    fun awaitTaskWithTimeout(task: Task<*>, timeout: Long, unit: TimeUnit?): Any? {
        y_2.h("Must not be called on the main application thread")
        y_2.g()
        y_2.j(task, "Task must not be null")
        y_2.j(unit, "TimeUnit must not be null")
        if (task.isComplete()) {
            return getTaskResult(task)
        }
        val listener = AwaitListener(26)
        val executor: TaskExecutor = TaskExecutors.DEFAULT
        task.addOnSuccessListener(executor, listener)
        task.addOnFailureListener(executor, listener)
        task.addOnCanceledListener(executor, listener)
        // CountDownLatch.await returns false when the time runs out first; with a timeout of zero
        // or less it returns at once, so an unfinished task throws TimeoutException immediately.
        // The listeners stay attached after a timeout.
        if (!(listener.latch as CountDownLatch).await(timeout, unit)) {
            throw TimeoutException("Timed out waiting for Task")
        }
        return getTaskResult(task)
    }

    /**
     * Turns a finished task into a value or an exception: success is tested first, then
     * cancellation, and anything else is reported as ExecutionException wrapping
     * task.getException().
     */
    @JvmStatic
    @Throws(ExecutionException::class)
    fun getTaskResult(task: Task<*>): Any? {
        if (task.isSuccessful()) return task.getResult()
        if (task.isCanceled()) {
            throw CancellationException("Task is already canceled")
        }
        throw ExecutionException(task.getException())
    }

    /**
     * Greedily packs runs into lines no wider than lineMaxWidth. Runs gather in a pending chunk
     * until one has breakAfter set; the chunk then goes whole onto the current line or starts a
     * new one. Example: max 100, startLineOffset 20, runs A 30, B 40, C 25, each with breakAfter,
     * A first and C last: A gives 20+30=50, B gives 90, C would give 115, so [A,B] is emitted at
     * width 90 and [C] starts at 25 and is emitted as the paragraph's end.
     */
    @JvmStatic
    fun groupWordsIntoLines(
        words: List<TextRun>,
        startLineOffset: Float,
        lineMaxWidth: Float
    ): ArrayList<TextLine> {
        val lines: ArrayList<TextLine> = ArrayList<TextLine>()
        var line = ArrayList<TextRun>()
        // pending holds the runs since the last break opportunity; they are never split across
        // lines, so their widths are summed in pendingWordWidth.
        val pending = ArrayList<TextRun>()
        var pendingWordWidth = 0.0f
        var lineLeftOffset = 0
        var pendingStartOffset = 0
        var paragraphIndex = 0
        var isStartLine = true
        // Width of the line being built; it is set to startLineOffset at a paragraph's first run,
        // so that indent counts against lineMaxWidth.
        var pendingLineWidth = 0.0f
        for (word in words) {
            pendingWordWidth += word.width
            var pendingLineLeftOffset: Int
            // The first run of a chunk records its leftIndex in pendingStartOffset; that index
            // also becomes the line's left offset when the line is still empty, otherwise the line
            // keeps its existing offset.
            if (pending.isEmpty()) {
                val lineEmpty = line.isEmpty()
                pendingLineLeftOffset = word.leftIndex
                pendingStartOffset = pendingLineLeftOffset
                if (!lineEmpty) {
                    pendingLineLeftOffset = lineLeftOffset
                }
            } else {
                pendingLineLeftOffset = lineLeftOffset
            }
            pending.add(word)
            if (word.isFirstWord) {
                pendingLineWidth = startLineOffset
            }
            // Without a break opportunity the run only joins pending; width checks happen when a
            // chunk closes.
            if (!word.breakAfter) {
                lineLeftOffset = pendingLineLeftOffset
            } else {
                val totalLineWidth = pendingLineWidth + pendingWordWidth
                // Comparing with <= lets a chunk fill the line exactly; the line width then grows
                // by the chunk width.
                if (totalLineWidth <= lineMaxWidth) {
                    line.addAll(pending)
                    pendingLineWidth = totalLineWidth
                } else {
                    // The chunk overflows: the current line is emitted as a non-final line, and
                    // the chunk opens a new line whose width is just the chunk width and whose
                    // left offset is the chunk's first leftIndex.
                    lines.add(TextLine(line, isStartLine, false, pendingLineLeftOffset, paragraphIndex, pendingLineWidth))
                    line = ArrayList()
                    line.addAll(pending)
                    isStartLine = false
                    pendingLineWidth = pendingWordWidth
                    pendingLineLeftOffset = pendingStartOffset
                }
                pending.clear()
                // A paragraph's last run closes the line with the paragraph-end flag, bumps
                // paragraphIndex and resets the chunk width. isStartLine is never set back to
                // true, so only the first emitted line of the whole input carries it.
                if (word.isLastWord) {
                    lines.add(TextLine(line, isStartLine, true, pendingLineLeftOffset, paragraphIndex, pendingLineWidth))
                    line = ArrayList()
                    paragraphIndex++
                    pendingWordWidth = 0.0f
                    isStartLine = false
                    lineLeftOffset = pendingStartOffset
                    continue
                }
                lineLeftOffset = pendingLineLeftOffset
                pendingWordWidth = 0.0f
            }
        }
        return lines
    }

    /**
     * Width of one "-" as measured by the paint given to the latest measureWords call; each call
     * overwrites it.
     */
    @JvmField
    var measuredDashWidth = 0.0f

    /**
     * Sets each run's width to the measured width of its text from index 0 up to rightIndex and
     * refreshes measuredDashWidth; it must run before groupWordsIntoLines, which reads these
     * widths.
     */
    @JvmStatic
    fun measureWords(words: List<TextRun>, paint: TextPaint) {
        measuredDashWidth = paint.measureText("-")
        for (word in words) {
            word.width = paint.measureText(word.text, 0, word.rightIndex)
        }
    }

    /**
     * Stacks lines from top downward and opens a new page when the next line's bottom edge would
     * pass bottom. Example: top 0, bottom 100, lineHeight 20, lineSpacing 5, paragraphSpacing 10,
     * no paragraph ends: lines sit at 0, 25, 50 and 75, the fifth would end at 120, so the first
     * page closes with currentY 100 and the fifth line starts the next page. An empty list gives
     * no pages.
     */
    @JvmStatic
    fun layoutLines(
        top: Float,
        bottom: Float,
        lines: ArrayList<TextLine>,
        lineHeight: Float,
        lineSpacing: Float,
        paragraphSpacing: Float
    ): ArrayList<TextPage> {
        var currentY = top
        val pages = ArrayList<TextPage>()
        var currentLines = ArrayList<TextLine>()
        for (line in lines) {
            val endY = currentY + lineHeight
            if (endY <= bottom) {
                line.top = currentY
                currentLines.add(line)
                // A paragraph-ending line adds paragraphSpacing on top of the normal lineSpacing
                // before the next line.
                currentY = endY + if (line.isParagraphEnd) paragraphSpacing + lineSpacing else lineSpacing
            } else {
                // heightAddition is the unused space left at the bottom of the closing page; the
                // page's start offset comes from its first line.
                val heightAddition = bottom - currentY
                pages.add(TextPage(pages.size, currentLines, currentLines[0].startOffset, heightAddition, currentY))
                currentLines = arrayListOf(line)
                // The overflowing line becomes the first of the new page at 0, so pages after the
                // first are measured from 0 rather than from top.
                line.top = 0.0f
                currentY = if (line.isParagraphEnd) {
                    paragraphSpacing + lineSpacing + lineHeight
                } else {
                    lineSpacing + lineHeight
                }
            }
        }
        // Flushes the lines still collected after the loop as the last page.
        if (currentLines.isNotEmpty()) {
            val heightAddition = bottom - currentY
            pages.add(TextPage(pages.size, currentLines, currentLines[0].startOffset, heightAddition, currentY))
        }
        currentLines = ArrayList()
        return pages
    }

    /**
     * Splits text into segments where Unibreak's word-break or line-break arrays allow it, keeping
     * each segment's start offset. A segment ends at character i when the word-break code at i is
     * 0, or when the line-break code is 0 or 4 (indiceBreak).
     */
    @JvmStatic
    fun getWordSegments(text: String, lang: String): ArrayList<TextRun> {
        val inputLen = text.length
        val wordBreaks = ByteArray(inputLen)
        Unibreak.setWordBreaks(text, lang, wordBreaks)
        val lineBreaks = ByteArray(text.length)
        Unibreak.setLineBreakString(text, lang, lineBreaks)
        val segments: ArrayList<TextRun> = arrayListOf()
        var isLastSegment = true
        var leftOffset = 0
        for (i in 0 until inputLen) {
            val wordBreakOpportunity = wordBreaks[i].toInt()
            val lineBreakOpportunity = lineBreaks[i].toInt()
            val indiceBreak = lineBreakOpportunity == 0 || lineBreakOpportunity == 4
            val isWordEnd = wordBreakOpportunity == 0 || lineBreakOpportunity == 1
            if (wordBreakOpportunity == 0 || indiceBreak) {
                // isLastWord also holds when the line-break code is 1, the same code that sets
                // isWordEnd.
                val isLastWord = lineBreakOpportunity == 1 || indiceBreak
                val segment = if (indiceBreak) {
                    // On an indiceBreak trailing line terminators are trimmed, so the segment
                    // length can be shorter than the characters consumed; leftOffset still jumps
                    // past them.
                    text.subSequence(leftOffset, i + 1).trimEnd('\n', '\r')
                } else {
                    text.subSequence(leftOffset, i + 1)
                }
                segments.add(
                    TextRun(leftOffset, segment.length, isLastSegment, indiceBreak, isLastWord, isWordEnd, false, segment)
                )
                leftOffset = i + 1
                // isLastSegment is passed as the next segment's third argument, so it is true for
                // the first segment and for each segment right after an indiceBreak.
                isLastSegment = indiceBreak
            }
        }
        return segments
    }

    /**
     * Cuts text at line-break positions computed with the "th" rules, then divides each piece with
     * the WordSplitter for the "th" pattern, giving one TextRun per word.
     */
    @JvmStatic
    fun getLineSegments(text: String): ArrayList<TextRun> {
        val inputLen = text.length
        val lineBreaks = ByteArray(inputLen)
        Unibreak.setLineBreakString(text, "th", lineBreaks)
        val segments: ArrayList<TextRun> = arrayListOf()
        val language = Language.DEFAULT
        val splitter = WordSplitter.getInstance(LanguageUtils.patternFor("th"))
        var leftOffset = 0
        var isFirstWord = true
        for (i in 0 until inputLen) {
            val lineBreakOpportunity = lineBreaks[i].toInt()
            // Codes 2 and 3 never end a piece; codes 0 and 4 end it and also close the paragraph.
            val canBreak = lineBreakOpportunity != 3 && lineBreakOpportunity != 2
            val mustBreak = lineBreakOpportunity == 0 || lineBreakOpportunity == 4
            if (canBreak) {
                val segment = if (mustBreak) {
                    text.substring(leftOffset, i + 1).trimEnd('\n', '\r')
                } else text.substring(leftOffset, i + 1)
                val words = splitter.split(segment)
                val wordSize = words.size
                // Words take consecutive offsets from the piece's start, e.g. a piece at 10 split
                // into words of length 4 and 6 gives runs at 10 and 14. Only a piece's last word
                // carries mustBreak, and only the first word of the text or after a forced break
                // is marked first.
                for (j in 0 until wordSize) {
                    val isLastWord = if (j == words.size - 1) mustBreak else false
                    val word = words[j]
                    val wordLength = words[j].length
                    segments.add(TextRun(leftOffset, wordLength, isFirstWord, isLastWord, true, false, false, word))
                    leftOffset += wordLength
                    isFirstWord = false
                }
                isFirstWord = mustBreak
                // Resetting to i + 1 skips any trimmed line terminators and re-aligns offsets even
                // if the split words don't add up to the piece length.
                leftOffset = i + 1
            }
        }
        return segments
    }

    /**
     * Passes a ResolvedErrorException through unchanged; any other throwable is replaced by a new
     * one built with -2 and an empty message, and the given throwable is not attached.
     */
    @JvmStatic
    fun toResolvedError(tr: Throwable) = if (tr is ResolvedErrorException) tr else ResolvedErrorException(-2, "")

    /**
     * Returns a persistent anonymous id, loading it from shared preferences or creating and saving
     * one when none is stored; once j_2.a() is non-null, calls return it without locking or
     * reading storage.
     */
    @JvmStatic
    fun getAnonymousDeviceId(context: Context): String {
        val executor = j_2.c
        if (j_2.a() == null) {
            // The null test is repeated inside the lock so two threads racing past the first test
            // don't both read or generate an id.
            synchronized(j_2.c()) {
                if (j_2.a() == null) {
                    val storedId = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
                        .getString("anonymousAppDeviceGUID", null)
                    // Each assignment to j_2.f is skipped while CrashShield reports j_2 as
                    // crashed, and a throw during it is recorded rather than propagated.
                    if (!CrashShield.isCrashed(j_2::class.java)) {
                        try {
                            j_2.f = storedId
                        } catch (e: Throwable) {
                            CrashShield.recordCrash(j_2::class.java, e)
                        }
                    }
                    if (j_2.a() == null) {
                        val uuid = UUID.randomUUID()
                        // A new id is a random UUID string of 36 characters with "XZ" appended, 38
                        // characters in all.
                        val newId = uuid.toString() + "XZ"
                        if (!CrashShield.isCrashed(j_2::class.java)) {
                            try {
                                j_2.f = newId
                            } catch (e: Throwable) {
                                CrashShield.recordCrash(j_2::class.java, e)
                            }
                        }
                        // apply writes the preference asynchronously, so the id can be returned
                        // before it reaches disk.
                        context.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
                            .putString("anonymousAppDeviceGUID", j_2.a()).apply()
                    }
                }
            }
        }
        // If j_2.a() still returns null after these steps, IllegalStateException is thrown.
        return j_2.a() ?: throw IllegalStateException("Required value was null.")
    }

    /**
     * Computes the next run time by adding a delay to lastEnqueueTime, choosing among an override,
     * retry backoff, periodic scheduling and a plain initial delay in that order; Long.MAX_VALUE
     * is returned when none applies.
     */
    @JvmStatic
    fun computeBackoffDelay(
        isBackedOff: Boolean,
        attemptCount: Int,
        backoffPolicy: BackoffPolicy,
        backoffDelay: Long,
        lastEnqueueTime: Long,
        periodCount: Int,
        isPeriodic: Boolean,
        initialDelay: Long,
        flexDuration: Long,
        intervalDuration: Long,
        scheduleOverride: Long
    ): Long {
        // An override only counts for periodic work; after the first period it is raised to at
        // least lastEnqueueTime + 900000, e.g. last 1000 and override 5000 gives 901000.
        if (scheduleOverride != Long.MAX_VALUE && isPeriodic) {
            if (periodCount != 0) {
                val earliest = 900000L + lastEnqueueTime
                if (scheduleOverride < earliest) {
                    return earliest
                }
            }
            return scheduleOverride
        }
        var result = Long.MAX_VALUE
        if (isBackedOff) {
            // LINEAR gives attemptCount × backoffDelay; otherwise Math.scalb doubles per attempt,
            // so backoffDelay 30000 gives 30000, 60000, 120000 for attempts 1, 2, 3, computed in
            // float and then truncated.
            val delay = if (backoffPolicy == BackoffPolicy.LINEAR) {
                attemptCount * backoffDelay
            } else {
                Math.scalb(backoffDelay.toFloat(), attemptCount - 1).toLong()
            }
            // The delay is capped at 18000000 before lastEnqueueTime is added; attempt 11 with
            // 30000 would be 30720000, so 18000000 is used.
            result = (if (delay > 18000000L) 18000000L else delay) + lastEnqueueTime
        } else if (isPeriodic) { // periodic
            // The first period counts from initialDelay, later ones from intervalDuration.
            val interval = if (periodCount == 0) {
                lastEnqueueTime + initialDelay
            } else {
                lastEnqueueTime + intervalDuration
            }
            // On the first period with a flex window differing from the interval, the run moves to
            // the start of the flex window: interval 3600000, flex 900000, initialDelay 0, last
            // 1000 gives 1000 + 2700000 = 2701000.
            result = if (flexDuration != intervalDuration && periodCount == 0) {
                intervalDuration - flexDuration + interval
            } else {
                interval
            }
        } else if (lastEnqueueTime != -1L) {
            // One-off work without backoff: a lastEnqueueTime of -1 leaves Long.MAX_VALUE,
            // otherwise initialDelay is added.
            result = lastEnqueueTime + initialDelay
        }
        return result
    }

    /**
     * Returns the source itself, already failed with e, not a Task obtained from it.
     */
    @JvmStatic
    fun failedTask(e: Exception): TaskCompletionSource<in Any?> {
        val tcs = TaskCompletionSource<Any?>()
        tcs.setException(e)
        return tcs
    }

    /**
     * Returns the source itself, already completed with value; null is accepted as the value.
     */
    @JvmStatic
    fun completedTask(value: Any?): TaskCompletionSource<in Any?> {
        val tcs = TaskCompletionSource<Any?>()
        tcs.setResult(value)
        return tcs
    }

    /**
     * Returns early when the messaging preferences already mark delegation initialized; otherwise
     * reads the manifest's delegation flag and, on API 29 and later, runs
     * com.google.firebase.messaging.o_2 with it.
     */
    @JvmStatic
    fun initNotificationDelegation(context: Context) {
        val prefs = AppUtils.getMessagingPrefs(context)
        if (prefs.getBoolean("proxy_notification_initialized", false)) {
            return
        }
        var isProxyEnabled = true
        try {
            val appContext = context.applicationContext
            val packageManager = appContext.packageManager
            if (packageManager != null) {
                val appInfo = packageManager.getApplicationInfo(
                    appContext.packageName, PackageManager.GET_META_DATA
                )
                if (appInfo != null) {
                    val metadata = appInfo.metaData
                    if (metadata != null) {
                        // containsKey keeps the default true when the key is absent, since
                        // Bundle.getBoolean would return false for a missing key.
                        if (metadata.containsKey("firebase_messaging_notification_delegation_enabled")) {
                            isProxyEnabled =
                                appInfo.metaData.getBoolean("firebase_messaging_notification_delegation_enabled")
                        }
                    }
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            // keep delegation enabled by default
        }
        // The o_2 runnable is invoked directly by run() on the calling thread, with a fresh
        // NotificationCallback.
        if (Build.VERSION.SDK_INT >= 29) {
            val initDelegate = NotificationCallback()
            com.google.firebase.messaging.o_2(
                context,
                isProxyEnabled,
                initDelegate
            ).run()
        } else {
            completedTask(null)
        }
    }

    /**
     * Wraps task and callable in an m2_2 and hands it to executor; the source is returned right
     * away, so it may not be complete when the caller gets it.
     */
    @JvmStatic
    fun submitCallable(callable: Callable<*>?, executor: Executor): TaskCompletionSource<in Any?> {
        y_2.j(executor, "Executor must not be null")
        y_2.j(callable, "Callback must not be null")
        val task = TaskCompletionSource<Any?>()
        executor.execute(m2_2(task, 27, callable, false))
        return task
    }

    /**
     * Returns a source left to a CountDownTaskListener once every listed task reports back; a null
     * or empty list gives an already completed source holding null.
     */
    @JvmStatic
    fun whenAllSucceed(
        taskList: List<Task<*>>?
    ): TaskCompletionSource<in Any?> {
        if (taskList == null || taskList.isEmpty()) {
            return completedTask(null)
        }
        // Every entry is checked before any listener is attached, so a null entry leaves no
        // listener on the other tasks. Kotlin's type rules out nulls, but Java callers can still
        // pass them.
        for (task in taskList) {
            if (task == null) {
                throw NullPointerException("null tasks are not accepted")
            }
        }
        val task = TaskCompletionSource<Any?>()
        // The count is taskList.size, one per entry, and the listener is attached for success,
        // failure and cancellation so each task reports however it ends.
        val countDownTaskListener = CountDownTaskListener(taskList.size, task)
        for (task2 in taskList) {
            val executor = TaskExecutors.DEFAULT
            task2.addOnSuccessListener(executor, countDownTaskListener)
            task2.addOnFailureListener(executor, countDownTaskListener)
            task2.addOnCanceledListener(executor, countDownTaskListener)
        }
        return task
    }

    /**
     * Calls callable with the thread's StrictMode policy relaxed to permit disk reads and writes,
     * then restores the previous policy. Any throwable is passed to zzcat.zzh and
     * zzbty.zza(context).zzf and null is returned, so null can't tell a failure from a callable
     * that returned null.
     */
    @JvmStatic
    fun runWithLaxStrictMode(context: Context, callable: Callable<*>): Any? {
        try {
            val oldPolicy = StrictMode.getThreadPolicy()
            try {
                StrictMode.setThreadPolicy(
                    StrictMode.ThreadPolicy.Builder(oldPolicy)
                        .permitDiskReads()
                        .permitDiskWrites()
                        .build()
                )
                return callable.call()
            } finally {
                // finally restores the saved policy even when the callable throws, before the
                // outer catch sees the exception.
                StrictMode.setThreadPolicy(oldPolicy)
            }
        } catch (e: Throwable) {
            zzcat.zzh("Unexpected exception.", e)
            zzbty.zza(context).zzf(e, "StrictModeUtil.runWithLaxStrictMode")
        }
        return null
    }

    // Karatsuba-style product: the low halves and the high halves are multiplied separately,
    // then the product of the half differences corrects the middle words.
    @JvmStatic
    fun computeFieldOperation(a: IntArray, b: IntArray, outputs: IntArray) {
        // Reads a and b at indices up to 11 and writes outputs up to index 23 here, so shorter
        // arrays throw. After BigIntArithmetic.mul, words 12 through 23 are overwritten below with
        // the product of the upper words a[6..11] and b[6..11].
        BigIntArithmetic.mul(a, b, outputs)
        val b0: Long = b[6].toLong() and 0xffffffffL
        val b1: Long = b[7].toLong() and 0xffffffffL
        val b2: Long = b[8].toLong() and 0xffffffffL
        val b3: Long = b[9].toLong() and 0xffffffffL
        val b4: Long = b[10].toLong() and 0xffffffffL
        val b5: Long = b[11].toLong() and 0xffffffffL
        val a0: Long = a[6].toLong() and 0xffffffffL
        // First row: a[6] times each upper word of b, written to outputs[12..17] with the final
        // carry in outputs[18].
        var result: Long = a0 * b0
        outputs[12] = result.toInt()
        result = a0 * b1 + (result ushr 32)
        outputs[13] = result.toInt()
        result = a0 * b2 + (result ushr 32)
        outputs[14] = result.toInt()
        result = a0 * b3 + (result ushr 32)
        outputs[15] = result.toInt()
        result = a0 * b4 + (result ushr 32)
        outputs[16] = result.toInt()
        result = a0 * b5 + (result ushr 32)
        outputs[17] = result.toInt()
        outputs[18] = (result ushr 32).toInt()
        // Rows 1 to 5 add a[6+i] times b's upper words into the partial sums, each row one word
        // higher, so row 5 ends at outputs[23]. Each step's total is at most (2^32−1)² + 2(2^32−1)
        // = 2^64−1, which fits 64 bits only as an unsigned value, so ushr rather than shr extracts
        // the carry.
        var pos = 12
        var i = 1
        while (i < 6) {
            val next = pos + 1
            val ai = a[6 + i].toLong() and 0xffffffffL
            var sum = ai * b0 + (outputs[next].toLong() and 0xffffffffL)
            outputs[next] = sum.toInt()
            sum = ai * b1 + (outputs[pos + 2].toLong() and 0xffffffffL) + (sum ushr 32)
            outputs[pos + 2] = sum.toInt()
            sum = ai * b2 + (outputs[pos + 3].toLong() and 0xffffffffL) + (sum ushr 32)
            outputs[pos + 3] = sum.toInt()
            sum = ai * b3 + (outputs[pos + 4].toLong() and 0xffffffffL) + (sum ushr 32)
            outputs[pos + 4] = sum.toInt()
            sum = ai * b4 + (outputs[pos + 5].toLong() and 0xffffffffL) + (sum ushr 32)
            outputs[pos + 5] = sum.toInt()
            sum = ai * b5 + (outputs[pos + 6].toLong() and 0xffffffffL) + (sum ushr 32)
            outputs[pos + 6] = sum.toInt()
            outputs[pos + 7] = (sum ushr 32).toInt()
            i++
            pos = next
        }
        // The carries returned by these additions are summed into carryHigh, which is later added
        // at word 24 together with the middle-term result.
        val carry = BigIntArithmetic.addToEachOther(outputs, outputs)
        val carryHigh = BigIntArithmetic.addTo(
            18, 12, BigIntArithmetic.addTo(0, 6, 0, outputs, outputs) + carry, outputs, outputs
        ) + carry
        val diffA = IntArray(6)
        val diffB = IntArray(6)
        // negate is true when the two diff calls return different values; the product of diffA and
        // diffB is then added at word 12, otherwise subtracted, matching the sign rule of the
        // middle Karatsuba term.
        val negate = BigIntArithmetic.diff(a, a, diffA) != BigIntArithmetic.diff(b, b, diffB)
        val product = IntArray(12)
        BigIntArithmetic.mul(diffA, diffB, product)
        FieldReducer.addWordAt(
            24,
            carryHigh + if (negate) FieldReducer.addTo(12, 6, product, outputs)
            else FieldReducer.subtractFrom(12, 6, product, outputs),
            18,
            outputs
        )
    }

    /**
     * Squaring counterpart of computeFieldOperation: after BigIntArithmetic.square, words 12
     * through 23 are rebuilt as the square of a[6..11], with each cross product a[i]·a[j] counted
     * once and the whole row then doubled by a one-bit left shift.
     */
    @JvmStatic
    fun squareFieldElement(a: IntArray, outputs: IntArray) {
        BigIntArithmetic.square(a, outputs)
        val a0: Long = a[6].toLong() and 0xffffffffL
        var i = 5
        var pos = 12
        var z = 0
        // squares of the upper words, shifted right by one and stored from the top down
        while (true) {
            // Index trace: i = 5 writes outputs[23] and [22], i = 4 writes [21] and [20], down to
            // i = 1 writing [15] and [14]; the bit shifted out of each square's low word is kept
            // in z and lands in the top bit of the word just below.
            val next = i - 1
            val temp = a[i + 6].toLong() and 0xffffffffL
            val v = temp * temp
            outputs[pos + 11] = (v ushr 33).toInt() or (z shl 31)
            val nextPos = pos - 2
            outputs[pos + 10] = (v ushr 1).toInt()
            z = v.toInt()
            // The loop stops after i = 1, so a[6]'s square is handled below with z holding the low
            // word of a[7]'s square.
            if (next <= 0) break
            pos = nextPos
            i = next
        }

        val sq0 = a0 * a0
        outputs[12] = sq0.toInt()
        val a1 = a[7].toLong() and 0xffffffffL
        val zz14 = outputs[14].toLong() and 0xffffffffL
        val t1 = a1 * a0 + (((z shl 31).toLong() and 0xffffffffL) or (sq0 ushr 33))
        val w1 = t1.toInt()
        // Undoes the halving: bit 0 of outputs[13] is bit 32 of a[6]², and the rest is w1 shifted
        // left by one, which doubles the cross products.
        outputs[13] = ((sq0 ushr 32).toInt() and 1) or (w1 shl 1)
        val a2 = a[8].toLong() and 0xffffffffL
        val zz15 = outputs[15].toLong() and 0xffffffffL
        val zz16 = outputs[16].toLong() and 0xffffffffL
        val t2 = a2 * a0 + (zz14 + (t1 ushr 32))
        val w2 = t2.toInt()
        outputs[14] = (w1 ushr 31) or (w2 shl 1)
        // Each mulAdd result is split like the t values: its high half via ushr 32 feeds the next
        // column and its masked low half stays in place.
        val t3 = JsonWriteHelper.mulAdd(a2, a1, t2 ushr 32, zz15)
        val t4 = zz16 + (t3 ushr 32)
        val a3 = a[9].toLong() and 0xffffffffL
        val t5 = (outputs[17].toLong() and 0xffffffffL) + (t4 ushr 32)
        val zz18 = outputs[18]
        val t6 = a3 * a0 + (t3 and 0xffffffffL)
        val w3 = t6.toInt()
        outputs[15] = (w3 shl 1) or (w2 ushr 31)
        val t7 = JsonWriteHelper.mulAdd(a3, a1, t6 ushr 32, t4 and 0xffffffffL)
        val t8 = JsonWriteHelper.mulAdd(a3, a2, t7 ushr 32, t5 and 0xffffffffL)
        val t9 = (zz18.toLong() and 0xffffffffL) + (t5 ushr 32) + (t8 ushr 32)
        val a4 = a[10].toLong() and 0xffffffffL
        val t10 = (outputs[19].toLong() and 0xffffffffL) + (t9 ushr 32)
        val zz20 = outputs[20]
        val t11 = a4 * a0 + (t7 and 0xffffffffL)
        val w4 = t11.toInt()
        outputs[16] = (w3 ushr 31) or (w4 shl 1)
        val t12 = JsonWriteHelper.mulAdd(a4, a1, t11 ushr 32, t8 and 0xffffffffL)
        val t13 = JsonWriteHelper.mulAdd(a4, a2, t12 ushr 32, t9 and 0xffffffffL)
        val t14 = JsonWriteHelper.mulAdd(a4, a3, t13 ushr 32, t10 and 0xffffffffL)
        val t15 = (zz20.toLong() and 0xffffffffL) + (t10 ushr 32) + (t14 ushr 32)
        val a5 = a[11].toLong() and 0xffffffffL
        val t16 = (outputs[21].toLong() and 0xffffffffL) + (t15 ushr 32)
        val t17 = (outputs[22].toLong() and 0xffffffffL) + (t16 ushr 32)
        val t18 = a0 * a5 + (t12 and 0xffffffffL)
        val w5 = t18.toInt()
        outputs[17] = (w4 ushr 31) or (w5 shl 1)
        val t19 = JsonWriteHelper.mulAdd(a5, a1, t18 ushr 32, t13 and 0xffffffffL)
        val t20 = JsonWriteHelper.mulAdd(a5, a2, t19 ushr 32, t14 and 0xffffffffL)
        val t21 = JsonWriteHelper.mulAdd(a5, a3, t20 ushr 32, t15 and 0xffffffffL)
        val t22 = JsonWriteHelper.mulAdd(a5, a4, t21 ushr 32, t16 and 0xffffffffL)
        val t23 = t17 + (t22 ushr 32)
        val w6 = t19.toInt()
        outputs[18] = (w5 ushr 31) or (w6 shl 1)
        val w7 = t20.toInt()
        outputs[19] = (w6 ushr 31) or (w7 shl 1)
        val w8 = t21.toInt()
        outputs[20] = (w7 ushr 31) or (w8 shl 1)
        val w9 = t22.toInt()
        outputs[21] = (w8 ushr 31) or (w9 shl 1)
        val w10 = t23.toInt()
        outputs[22] = (w9 ushr 31) or (w10 shl 1)
        // The last carry, t23 ushr 32, is added into outputs[23] before the shift, so the doubled
        // row ends at word 23.
        outputs[23] = (w10 ushr 31) or ((outputs[23] + (t23 ushr 32).toInt()) shl 1)
        // The carries from the combining additions feed carryHigh, as in computeFieldOperation.
        val carry = BigIntArithmetic.addToEachOther(outputs, outputs)
        val carryHigh = carry + BigIntArithmetic.addTo(
            18, 12, BigIntArithmetic.addTo(0, 6, 0, outputs, outputs) + carry, outputs, outputs
        )
        val diff = IntArray(6)
        BigIntArithmetic.diff(a, a, diff)
        val diffSquared = IntArray(12)
        BigIntArithmetic.square(diff, diffSquared)
        // No sign test is needed here: a square is never negative, so the squared difference is
        // always subtracted at word 12 and the result folded into word 24 together with carryHigh.
        FieldReducer.addWordAt(24, FieldReducer.subtractFrom(12, 6, diffSquared, outputs) + carryHigh, 18, outputs)
    }
}
