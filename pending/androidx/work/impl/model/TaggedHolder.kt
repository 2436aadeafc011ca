/*
 * Holds two untyped slots, first and second, and implements many unrelated callbacks, each of
 * which casts those slots to the types it needs. The constructor sets what the slots hold, for
 * example an empty list with the application context, a database with an object built from it, two
 * Rects, a map with a lock pool, int values with float positions, or a map with a manager factory.
 * Each method assumes the matching constructor was used; on a holder built for another use, its
 * casts throw. The methods cover preference queries and inserts, per-lifecycle manager caching,
 * lock release and recycling, trigger-registration retry backoff, adapting completion to a single
 * value, emoji span collection and install-referrer filtering.
 */
package androidx.work.impl.model

import adsruntime.AdRuntime
import adsutil.AdUtils
import adsutil.MainThreadHandler
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import androidx.fragment.app.f1_2
import androidx.work.impl.WorkDatabase_Impl
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.facebook.share.model.ShareContent
import com.google.android.gms.internal.ads.zzcal
import com.google.android.gms.measurement.internal.b2_2
import com.google.android.gms.measurement.internal.h2_2
import com.google.android.gms.measurement.internal.j1_2
import com.google.android.gms.measurement.internal.m0_2
import com.google.android.gms.measurement.internal.m2_2
import com.google.android.gms.measurement.internal.n0_2
import com.google.android.gms.measurement.internal.zzno
import components.ComponentDependency
import components.ContextBoundComponent
import core.ContextHolder
import core.FontCallback
import emoji.EmojiMatch
import emoji.EmojiSpanCallback
import emoji.MatchSpan
import emoji.SpannableWrapper
import errors.ErrorUtils
import fonts.TypefaceResult
import graphics.InsetValues
import group.deny.attribution.ReferrerCallback
import inject.ValueProvider
import lifecycles.LifecycleRemovalListener
import lifecycles.LifecycleWrapper
import locks.WriteLock
import pools.LockPool
import reactive.CompletionObserver
import reactive.ValueObserver
import requests.ChildRequestTree
import requests.ManagerFactory
import support.LegacyParameters
import support.SharedUtils
import util.Checks
import util.ExceptionCatchingStream
import util.ThreadChecks
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.HashMap

class TaggedHolder : com.bumptech.glide.load.resource.bitmap.o_2, InstallReferrerStateListener, CompletionObserver, com.facebook.internal.m_2, zzcal, EmojiSpanCallback, ValueProvider {

    // Decides what first and second hold and which of the methods below apply.
    @JvmField
    val type: Int
    /**
     * Mutable: handleEmoji replaces a null first with a SpannableWrapper on its first match.
     */
    @JvmField
    var first: Any? = null
    @JvmField
    var second: Any? = null

    /**
     * Keeps the application context rather than the given one, alongside an empty list.
     */
    constructor(context: Context) {
        type = 15
        this.first = ArrayList<Any>()
        this.second = context.applicationContext
    }

    /**
     * Type 0 layout: getLongPreference and insertInTransaction use the database in first and
     * b_2(database, 1) in second.
     */
    constructor(database: WorkDatabase_Impl) {
        type = 0
        this.first = database
        this.second = b_2(database, 1)
    }

    /**
     * Type 14 gets two fresh Rects, type 12 leaves both slots null, and every other type gets a
     * map and LockPool(2), the layout releaseLock relies on.
     */
    constructor(type: Int) {
        this.type = type
        when (type) {
            14 -> {
                first = Rect()
                second = Rect()
            }

            12 -> {
            }

            else -> {
                first = HashMap<Any, Any>()
                second = LockPool(2)
            }
        }
    }


    /**
     * Two values placed at positions 0 and 1.
     */
    constructor(start: Int, end: Int) {
        type = 8
        first = intArrayOf(start, end)
        second = floatArrayOf(0f, 1f)
    }

    /**
     * Three values placed at positions 0, 0.5 and 1.
     */
    constructor(start: Int, center: Int, end: Int) {
        type = 8
        first = intArrayOf(start, center, end)
        second = floatArrayOf(0f, 0.5f, 1f)
    }

    /**
     * Copies the lists pair by pair. Extra positions are ignored, and fewer positions than values
     * throws IndexOutOfBoundsException.
     */
    constructor(values: ArrayList<Int>, positions: ArrayList<Float>) {
        type = 8
        val size = values.size
        first = IntArray(size)
        second = FloatArray(size)
        for (i in 0 until size) {
            (first as IntArray)[i] = values[i]
            (second as FloatArray)[i] = positions[i]
        }
    }

    /**
     * Type 13 layout: an empty manager map keyed by lifecycle, plus the factory used by
     * getOrCreateManager.
     */
    constructor(factory: ManagerFactory) {
        type = 13
        first = HashMap<Any, Any>()
        second = factory
    }

    /**
     * The flag is not stored, and second is passed before first.
     */
    constructor(second: Any?, type: Int, first: Any?, flag: Boolean) {
        this.type = type
        this.second = second
        this.first = first
    }

    constructor(type: Int, first: Any?, second: Any?) {
        this.type = type
        this.first = first
        this.second = second
    }

    /**
     * The result code decides which task goes to the executor in second: a nonzero code sends o_2
     * with the code and the callback; zero sends m2_2 with the callback and the typeface.
     */
    fun dispatchResult(result: TypefaceResult) {
        if (result.resultCode != 0) {
            (second as androidx.core.os.e_2).execute(
                androidx.viewpager2.widget.o_2(
                    result.resultCode,
                    4,
                    first as FontCallback
                )
            )
        } else {
            (second as androidx.core.os.e_2).execute(
                m2_2(
                    first as FontCallback,
                    8,
                    result.typeface,
                    false
                )
            )
        }
    }

    /**
     * Binds key as the only parameter and reads the first row only; a missing row or a NULL column
     * both give null.
     */
    fun getLongPreference(key: String?): Long? {
        var _statement = androidx.room.x_2.a(1, "SELECT long_value FROM Preference where `key`=?")
        _statement.f(1, key)
        val db = first as WorkDatabase_Impl
        db.b()
        val _cursor = SharedUtils.query(db, _statement, false)
        try {
            var _result: Long? = null
            if (_cursor.moveToFirst()) {
                if (!_cursor.isNull(0)) {
                    _result = _cursor.getLong(0)
                }
            }
            return _result
        } finally {
            _cursor.close()
            _statement.i()
        }
    }

    /**
     * Caches one manager per lifecycle in first, so repeated calls with the same lifecycle return
     * the same instance whatever started says.
     */
    fun getOrCreateManager(
        context: Context,
        glide: com.bumptech.glide.b_2,
        lifecycle: androidx.lifecycle.v_2,
        fragments: f1_2,
        started: Boolean
    ): com.bumptech.glide.k_2 {
        ThreadChecks.assertMainThread()
        ThreadChecks.assertMainThread()
        val managers = first as HashMap<Any?, Any?>
        // A new manager gets a LifecycleWrapper and a ChildRequestTree, and a
        // LifecycleRemovalListener is registered on the wrapper with this holder and the
        // lifecycle.
        var manager = managers[lifecycle] as com.bumptech.glide.k_2?
        if (manager == null) {
            val wrapper = LifecycleWrapper(lifecycle)
            val tree = ChildRequestTree(this, fragments)
            (second as ManagerFactory).javaClass
            manager = com.bumptech.glide.k_2(glide, wrapper, tree, context)
            managers[lifecycle] = manager
            wrapper.addListener(LifecycleRemovalListener(this, lifecycle))
            // Only a newly created manager receives onStart here; a cached one is returned
            // untouched.
            if (started) {
                manager.onStart()
            }
        }
        return manager
    }

    /**
     * The insert runs between db.c() and db.k(). db.p() is reached only when g returns normally,
     * and db.k() runs in finally even if g throws.
     */
    fun insertInTransaction(preference: d_2) {
        val db = first as WorkDatabase_Impl
        db.b()
        db.c()
        try {
            (second as b_2).g(preference)
            db.p()
        } finally {
            db.k()
        }
    }

    /**
     * With the M0 check off, it calls W(), logs the error and returns without classifying the
     * failure or touching the URI.
     */
    fun onTriggerRegistrationFailed(error: Throwable) {
        val service = second as b2_2
        service.w()
        service.j = false
        val scion = service.b as j1_2
        if (!scion.g.H(null, com.google.android.gms.measurement.internal.t_2.M0)) {
            service.W()
            service.zzj().g.d("registerTriggerAsync failed with throwable", error)
            return
        }
        // 1: retriable, 2: retry later with backoff, 3: drop the URI
        val failureKind: Int
        // With K0 on, the kind comes from the error. A null message gives 2. An
        // IllegalStateException, a message containing "garbage collected", or a
        // ServiceUnavailableException gives 1. A SecurityException whose message does not end with
        // "READ_DEVICE_CONFIG" gives 3. Anything else gives 2.
        if (scion.g.H(null, com.google.android.gms.measurement.internal.t_2.K0)) {
            val message = error.message
            service.n = false
            failureKind = if (message != null) {
                if (error is IllegalStateException || message.contains("garbage collected")
                    || error.javaClass.simpleName == "ServiceUnavailableException"
                ) {
                    // service.n was cleared above, so it ends true only for a retriable failure
                    // whose message mentions "Background".
                    if (message.contains("Background")) {
                        service.n = true
                    }
                    1
                } else if (error is SecurityException && !message.endsWith("READ_DEVICE_CONFIG")) {
                    3
                } else {
                    2
                }
            } else {
                2
            }
        } else {
            failureKind = 2
        }
        val index = failureKind - 1
        val uri = first as zzno
        if (index != 0) {
            if (index != 1) {
                // Kind 3 records the URI's c value against its b value in the stored array, writes
                // the array back, resets the delay k to 1 and calls W().
                if (index == 2) {
                    val log: m0_2 = service.zzj()
                    val appId: n0_2 = m0_2.A(scion.j().D())
                    log.g.b(appId, "registerTriggerAsync failed. Dropping URI. App ID, Throwable", error)
                    val array = service.u().F()
                    val timestamp = uri.b
                    array.put(uri.c, timestamp)
                    service.u().A(array)
                    service.k = 1
                    service.W()
                }
                return
            }
            // Kind 2 puts the URI back in R(), then backs off. With k starting at 1, the delays
            // are 1000, 2000, 4000 ms and so on up to 32000 ms, doubling k each time. When k
            // reaches 64 it is reset to 1 and nothing is scheduled.
            service.R().add(uri)
            if (service.k > 32) {
                service.k = 1
                val log: m0_2 = service.zzj()
                val appId: n0_2 = m0_2.A(scion.j().D())
                val cause: n0_2 = m0_2.A(error.toString())
                log.j.b(appId, "registerTriggerAsync failed. May try later. App ID, throwable", cause)
                return
            }
            val log: m0_2 = service.zzj()
            val appId: n0_2 = m0_2.A(scion.j().D())
            val delay: n0_2 = m0_2.A(service.k.toString())
            val cause: n0_2 = m0_2.A(error.toString())
            log.j.e("registerTriggerAsync failed. App ID, delay in seconds, throwable", appId, delay, cause)
            val delaySeconds = service.k
            // The h2_2 runnable is created once and reused for every later backoff.
            if (service.l == null) {
                service.l = h2_2(service, scion, 0)
            }
            service.l.b((delaySeconds * 1000).toLong())
            service.k = service.k shl 1
            return
        }
        // Kind 1 requeues the URI at once and resets the backoff to 1 without scheduling a delay.
        val log: m0_2 = service.zzj()
        val appId: n0_2 = m0_2.A(scion.j().D())
        val cause: n0_2 = m0_2.A(error.toString())
        log.j.b(appId, "registerTriggerAsync failed with retriable error. Will try later. App ID, throwable", cause)
        service.k = 1
        service.R().add(uri)
    }

    /**
     * The map entry is looked up and updated while holding this holder's monitor; the lock itself
     * is unlocked only after leaving it.
     */
    fun releaseLock(safeKey: String) {
        val heldLock = synchronized(this) {
            val value = (first as HashMap<String, Any?>)[safeKey]
            // A key with no entry, or a count already below 1, throws instead of unlocking.
            Checks.checkNotNull(value, "Argument must not be null")
            val lock = value as WriteLock
            check(lock.interestedThreads >= 1) {
                "Cannot release a lock that is not held, safeKey: " + safeKey + ", interestedThreads: " + lock.interestedThreads
            }
            // For example, with two interested threads the first release leaves 1 and keeps the
            // entry; the second reaches 0, removes it and offers it to the pool.
            lock.interestedThreads = lock.interestedThreads - 1
            if (lock.interestedThreads == 0) {
                val remove =
                    (first as HashMap<String, Any?>).remove(safeKey) as WriteLock
                check(remove == lock) {
                    "Removed the wrong lock, expected to remove: " + lock + ", but actually removed: " + remove + ", safeKey: " + safeKey
                }
                (second as LockPool).let { pool ->
                    synchronized(pool.queue as ArrayDeque<Any?>) {
                        // The pool keeps at most 10 spare locks; beyond that the removed lock is
                        // not kept.
                        if ((pool.queue as ArrayDeque<Any?>).size < 10) {
                            (pool.queue as ArrayDeque<Any?>).offer(remove)
                        }
                    }
                }
            }
            lock
        }
        heldLock.lock.unlock()
    }

    /**
     * Both parameter methods pass first's a() and the ShareContent in second, but to different
     * builders.
     */
    override fun getParameters(): Bundle {
        return SharedUtils.createParameters(
            (first as com.facebook.internal.a_2).a(),
            second as ShareContent
        )

    }

    override fun d(): Bundle {
        return LegacyParameters.create(
            (first as com.facebook.internal.a_2).a(),
            second as ShareContent
        )
    }

    /**
     * Under first's monitor, copies the current size of its a into its c.
     */
    override fun b() {
        synchronized(first as com.bumptech.glide.load.resource.bitmap.x_2) {
            (first as com.bumptech.glide.load.resource.bitmap.x_2).c =
                (first as com.bumptech.glide.load.resource.bitmap.x_2).a.size
        }
    }

    /**
     * Builds a new ContextBoundComponent on every call, from the context held in first and the
     * value provided by second.
     */
    override fun get(): Any {
        val context =
            (first as ContextHolder).value as Context
        val dependency = (second as retrofit2.q_2).get()
        return ContextBoundComponent(context, dependency as ComponentDependency)
    }

    /**
     * When the wrapped stream recorded an exception, the bitmap, if any, goes to pool.d before the
     * exception is rethrown; otherwise the method does nothing.
     */
    override fun a(bitmap: Bitmap?, pool: com.bumptech.glide.load.engine.bitmap_recycle.a_2) {
        val exception = (second as ExceptionCatchingStream).exception
        if (exception != null) {
            if (bitmap != null) {
                pool.d(bitmap)
            }
            throw exception
        }
    }

    /**
     * Each completion sends the observer exactly one of onError or onSuccess.
     */
    override fun onComplete() {
        val source = second as io.reactivex.internal.operators.completable.g
        val callable = source.b
        val observer = first as ValueObserver
        // The fixed completion value stands unless a callable supplies one.
        var value: Any? = source.c
        if (callable != null) {
            // Try to get a value from the Callable function
            try {
                value = callable.call()
            } catch (e: Throwable) {
                ErrorUtils.throwIfFatal(e)
                observer.onError(e)
                return
            }
        }
        // A callable returning null, or a null fixed value, is reported as an error because a
        // success value must not be null.
        if (value == null) {
            observer.onError(NullPointerException("The value supplied is null"))
        } else {
            observer.onSuccess(value)
        }
    }

    /**
     * Both observer callbacks forward unchanged to the observer in first.
     */
    override fun onError(e: Throwable) {
        (first as ValueObserver).onError(e)
    }

    override fun onSubscribe(disposable: io.reactivex.disposables.b_2) {
        (first as ValueObserver).onSubscribe(disposable)
    }

    /**
     * Returns true on every path. A match with bit 4 set in its flags, for example 5, gets no
     * span; flags of 2 get a span over start to end.
     */
    override fun handleEmoji(
        charSequence: CharSequence,
        start: Int,
        end: Int,
        match: EmojiMatch
    ): Boolean {
        if ((match.flags and 4) > 0) return true

        // The text is wrapped once, on the first spanned match: a Spannable is reused directly,
        // anything else is copied into a SpannableString, and later matches add spans to the same
        // wrapper.
        if (first == null) {
            first = SpannableWrapper(
                charSequence as? Spannable ?: SpannableString(charSequence)
            )
        }
        (second as io.reactivex.internal.functions.c_2).javaClass
        val span = MatchSpan(match)
        (first as SpannableWrapper).setSpan(span, start, end, 33)
        return true

    }

    /**
     * Null when no match was spanned.
     */
    override fun getResult(): Any? {
        return first as SpannableWrapper?
    }

    /**
     * Opens the link with the context in first, the string in second and str, and returns true
     * regardless.
     */
    override fun zza(str: String?): Boolean {
        val mainHandler: MainThreadHandler = AdUtils.mainHandler
        AdRuntime.instance.utils
        AdUtils.openLink(first as Context?, second as String?, str)
        return true
    }

    /**
     * Any nonzero response code reports no referrer without reading from the client.
     */
    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        val callback = second as ReferrerCallback
        if (responseCode == 0) {
            val client = first as InstallReferrerClient
            val installReferrer: ReferrerDetails = client.installReferrer
            val str: String = installReferrer.installReferrer
            installReferrer.referrerClickTimestampSeconds
            if (kotlin.text.p_2.i(str)) {
                callback.onNoReferrer()
                return
            }
            // The referrer is parsed as a URL query, and missing parameters become "". For example
            // "utm_medium=organic" reports no referrer, while "utm_source=news&utm_medium=email"
            // passes the whole string to onReferrer.
            val parse = Uri.Builder().encodedQuery(str).build()
            val queryParameter = parse.getQueryParameter("utm_medium") ?: ""
            val queryParameter2 = parse.getQueryParameter("utm_source") ?: ""
            if (queryParameter2.equals("google-play") || queryParameter.equals("organic")) {
                callback.onNoReferrer()
            } else {
                callback.onReferrer(str)
            }
            client.endConnection()
            return
        }
        callback.onNoReferrer()
    }

    /**
     * No-op.
     */
    override fun onInstallReferrerServiceDisconnected() {
    }

    /**
     * Type 1 prints the two inset values as lower and upper bounds, type 12 prints the list and
     * token, and every other type falls back to the default Object form.
     */
    override fun toString(): String {
        return when (type) {
            1 -> {
                "Bounds{" + "lower=" + first as InsetValues? + " upper=" + second as InsetValues? + '}'
            }

            12 -> com.google.common.base.l_2.p(
                StringBuilder("GetFriendsResponse{groups=").append(first as ArrayList<*>?)
                    .append(", nextPageRequestToken='"),
                second as String?,
                "'}"
            )

            else -> {
                super.toString()
            }
        }
    }
}
