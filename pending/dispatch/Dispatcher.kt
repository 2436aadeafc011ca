/*
 * Dispatcher packs many unrelated callbacks and helpers into one class, with the integer kind
 * choosing which role the shared fields first and second serve. Each constructor fills those two
 * fields with the objects its role needs, and each interface method casts them back, branching on
 * kind where two roles share a method. Roles include a download callback that streams a response
 * body into a file and reports to a CacheStore, Retrofit callbacks handed to an executor, a
 * settings loader that persists fetched JSON, inset listeners for a bottom sheet and a ViewPager,
 * Rx single observers, a string pair, and a singleton over application storage.
 */
package dispatch

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.core.view.b2_2
import androidx.core.view.x0_2
import androidx.core.view.z1_2
import androidx.core.view.z_2
import androidx.room.b0_2
import androidx.room.u_2
import androidx.viewpager.widget.ViewPager

import com.airbnb.lottie.g0_2
import com.facebook.FacebookException
import com.facebook.internal.v0_2
import com.facebook.login.LoginClient
import com.facebook.login.WebLoginMethodHandler
import com.facebook.login.WebViewLoginMethodHandler
import com.google.android.gms.measurement.internal.w_2
import com.google.android.material.bottomsheet.BottomSheetBehavior

import app.book.dao.CacheStore

import files.FileLocations

import dispatch.a_2

import if_.y_2

import io.reactivex.exceptions.CompositeException

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import java.util.concurrent.atomic.AtomicReference

import kotlin.concurrent.withLock
import kotlin.jvm.internal.Ref

import org.json.JSONException
import org.json.JSONObject

import retrofit2.l0_2
import retrofit2.l_2

import app.book.dao.m_2
import app.book.dao.o_2

open class Dispatcher : if_.g<Any>, v0_2, z_2, l7.g<Any?, Any?>, okhttp3.e_2, a5.b_2<Any>, y_2<Any>, retrofit2.g<Any> {

    // Selects which of the merged behaviours this instance provides.
    @JvmField
    val kind: Int

    /**
     * Role-specific payload whose type depends on kind; methods cast it without checking, so
     * calling a method meant for another kind fails with ClassCastException.
     */
    @JvmField
    var first: Any? = null

    /**
     * Second role-specific payload, cast the same way as first; clearAll sets it to null.
     */
    @JvmField
    var second: Any? = null

    companion object {

        /**
         * Built lazily by getInstance with kind 0 and null until the first call.
         */
        @JvmField
        var instance: Dispatcher? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): Dispatcher {

            // The application context is kept rather than the caller's, so the singleton does not
            // hold on to an Activity or other short-lived context.
            val application = context.applicationContext

            // The class lock makes the null check and the assignment one step, so concurrent first
            // calls create only one instance.
            synchronized(Dispatcher::class.java) {
                var current = instance
                if (current == null) {
                    current = Dispatcher(application, 0)
                    instance = current
                }
                return current
            }

        }

    }

    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * The argument order differs from the three-value constructor: the first argument lands in
     * second and the third in first, while marker only gives the constructor a distinct signature.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(secondValue: Any?, kind: Int, firstValue: Any?, marker: Boolean) {
        this.kind = kind
        this.first = firstValue
        this.second = secondValue
    }

    /**
     * Kind 5 keeps the context's Resources and the package that owns a known resource id, for
     * getStringResource; every other kind, including the kind 0 singleton, keeps the object from
     * a_2.a(context) and the result of its b(), then calls its c().
     */
    constructor(context: Context, kind: Int) {
        this.kind = kind
        when (kind) {
            5 -> {
                com.google.android.gms.common.internal.y_2.i(context)
                val resources = context.resources
                first = resources
                // With this package name, getIdentifier in getStringResource looks up strings in
                // the package that owns that resource.
                second = resources.getResourcePackageName(l6.g.common_google_play_services_unknown_issue)
            }
            else -> {
                val storage = a_2.a(context)
                first = storage
                second = storage.b()
                storage.c()
            }
        }
    }

    /**
     * Kind 16 holds a fresh frame-info object in first, which each updateParams call reuses, and
     * keeps the composition that updateParams returns.
     */
    constructor(composition: g0_2) {
        this.kind = 16
        first = g8.u_2(0)
        second = composition
    }

    /**
     * Kind 18 sets only second; first stays null unless assigned later, and toString checks for
     * that before reading it.
     */
    constructor(source: t.d_2) {
        this.kind = 18
        second = source
    }

    /**
     * Kinds 14, 16 and 20 allocate their payloads here; any other kind leaves both fields null.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            14 -> {
                first = AtomicReference<Any?>()
                second = androidx.collection.f<Any?, Any?>(0)
            }
            16 -> {
                first = g8.u_2(0)
                second = null
            }
            20 -> {
                first = byteArrayOf()
                // Reverse lookup for the byte table in first: every slot starts at -1, meaning no
                // symbol, then the slot at each symbol's byte value receives that symbol's
                // position, so each symbol must lie in 0..127.
                val decodingTable = ByteArray(128)
                second = decodingTable
                for (i in decodingTable.indices) {
                    decodingTable[i] = -1
                }
                val encodingTable = first as ByteArray
                for (i in encodingTable.indices) {
                    decodingTable[encodingTable[i].toInt()] = i.toByte()
                }
            }
            else -> {
            }
        }
    }

    constructor(pager: ViewPager) {
        this.kind = 19
        second = pager
        first = Rect()
    }

    /**
     * Passes the login result or error, together with the request held in second, to the web login
     * handler in first.
     */
    override fun a(data: Bundle?, error: FacebookException?) {
        val wd: WebLoginMethodHandler = first as WebViewLoginMethodHandler
        val lr = second as LoginClient.Request
        wd.w(lr, data, error)
    }

    @Suppress("UNCHECKED_CAST")
    override fun b(em: if_.f<Any>) {

        // The listener watches the table names in first and emits into em.
        val listener = androidx.room.z_2(first as Array<String>, em, 1)

        // The listener is registered only while the emitter is live, and the disposable set next
        // wraps b0_2, built from this and the listener, so disposing the stream runs it.
        if (!em.isCancelled) {
            (second as u_2).e.a(listener)
            em.setDisposable(io.reactivex.disposables.c_2.a(b0_2(this, listener)))
        }

        if (!em.isCancelled) {
            // One value is emitted right after subscribing, before any change arrives, so a
            // subscriber gets an initial signal.
            em.onNext(androidx.room.f.a)
        }

    }

    /**
     * Download response callback: streams the body into the file whose path is in second and
     * reports the outcome to the CacheStore in first.
     */
    override fun c(call: okhttp3.internal.connection.h_2, response: okhttp3.b0_2) {

        val fileDir = File(FileLocations.downloadDir())

        // The download directory and any missing parents are created before the target file is
        // checked or opened.
        if (!fileDir.exists()) fileDir.mkdirs()

        val f = File(second as String)

        val cacheStore = first as CacheStore

        // Each failure marks the download failed and releases the waiting caller, as f() does.
        val body = response.g ?: run {
            (cacheStore.success as Ref.BooleanRef).element = false
            (cacheStore.latch as CountDownLatch).countDown()
            return
        }

        // The byte stream is taken from the body before d() is called on the body; the finally
        // block below closes the stream.
        val inputStream = body.i().O0()
        body.d()

        if (!com.facebook.appevents.i_2.d(f)) {
            (cacheStore.success as Ref.BooleanRef).element = false
            (cacheStore.latch as CountDownLatch).countDown()
            return
        }

        var fos: FileOutputStream? = null
        // Copies in 2048-byte chunks; read returns -1 only at end of stream, and a short read
        // writes just the bytes it received.
        val buffer = ByteArray(2048)

        try {
            fos = FileOutputStream(f)

            while (true) {

                val read = inputStream.read(buffer)

                if (read == -1) break

                fos.write(buffer, 0, read)

            }

            fos.flush()

            // Success is reported only after the whole body is flushed, while the failure paths
            // count the latch down directly.
            cacheStore.onSaved()

        } catch (e: Exception) {

            (cacheStore.success as Ref.BooleanRef).element = false
            (cacheStore.latch as CountDownLatch).countDown()

        } finally {
            // Both streams are closed even when copying failed; fos is still null if opening the
            // file threw, and an IOException from closing is ignored.
            try {
                inputStream.close()
                fos?.close()

            } catch (ignore: IOException) {
            }
        }
    }

    @Suppress("UNUSED_PARAMETER")
    @Throws(IOException::class)
    fun encodeBase64(input: ByteArray, offset: Int, len: Int, os: ByteArrayOutputStream): Int {
        // Whole three-byte groups are encoded first, then the remaining modulus bytes, 0 to 2,
        // become one padded group.
        val modulus = len % 3
        val dataLength = len - modulus
        var byteToBase64: ByteArray
        var i = 0
        // Each group of three bytes, read from index 0, gives four 6-bit indices into the table in
        // first; for example, bytes 0x4D 0x61 0x6E give indices 19, 22, 5 and 46.
        while (true) {
            byteToBase64 = first as ByteArray
            if (i >= dataLength) break
            val b1 = input[i].toInt() and 0xff
            val b2 = input[i + 1].toInt() and 0xff
            val b3 = input[i + 2].toInt()
            os.write(byteToBase64[(b1 ushr 2) and 0x3f].toInt())
            os.write(byteToBase64[((b1 shl 4) or (b2 ushr 4)) and 0x3f].toInt())
            os.write(byteToBase64[((b2 shl 2) or ((b3 and 0xff) ushr 6)) and 0x3f].toInt())
            os.write(byteToBase64[b3 and 0x3f].toInt())
            i += 3
        }
        // write padding
        if (modulus == 1) {
            // A single leftover byte gives its top six bits, then its low two bits shifted up with
            // zeros below, then two '='; for example, 0xFF gives indices 63 and 48.
            val b1 = input[dataLength].toInt() and 0xff
            os.write(byteToBase64[(b1 ushr 2) and 0x3f].toInt())
            os.write(byteToBase64[(b1 shl 4) and 0x3f].toInt())
            os.write('='.code)
            os.write('='.code)
        } else if (modulus == 2) {
            // Two leftover bytes give three indices and one '=', and the third index holds b2's
            // low four bits shifted up by two.
            val b1 = input[dataLength].toInt() and 0xff
            val b2 = input[dataLength + 1].toInt() and 0xff
            os.write(byteToBase64[(b1 ushr 2) and 0x3f].toInt())
            os.write(byteToBase64[((b1 shl 4) or (b2 ushr 4)) and 0x3f].toInt())
            os.write(byteToBase64[(b2 shl 2) and 0x3f].toInt())
            os.write('='.code)
        }
        // Returns the number of characters written, four per group with the padded group included;
        // for example, len 5 gives 1*4 + 4 = 8.
        return dataLength / 3 * 4 + (if (modulus != 0) 4 else 0)
    }

    /**
     * Failure is not handled on the calling thread: c_2 is built from 14, the callback in first
     * and the throwable, then run on the executor held in second.
     */
    override fun e(call: retrofit2.d_2<Any>, t: Throwable) {
        (second as l_2).a.execute(androidx.fragment.app.c_2(this, 14, first as retrofit2.g<*>, t))
    }

    override fun equals(other: Any?): Boolean {
        return when (kind) {
            // Kind 13 compares as a string pair: it is equal only to an androidx.core.util.b_2
            // whose a and b match first and second, where two nulls also count as a match.
            13 -> {
                var equal = false
                if (other is androidx.core.util.b_2<*, *>) {
                    val otherFirst = other.a
                    val ownFirst = first as String?
                    if (otherFirst == ownFirst) {
                        val ownSecond = second as String?
                        val otherSecond = other.b
                        if (otherSecond == ownSecond) {
                            equal = true
                        }
                    }
                }
                equal
            }
            else -> super.equals(other)
        }
    }

    /**
     * A failure before any response marks the download failed and counts down the latch, so a
     * caller waiting on it wakes up.
     */
    override fun f(call: okhttp3.internal.connection.h_2, e: IOException) {
        val cacheStore = first as CacheStore
        (cacheStore.success as Ref.BooleanRef).element = false
        (cacheStore.latch as CountDownLatch).countDown()
    }

    @Suppress("UNCHECKED_CAST")
    @Throws(
        InterruptedException::class, ExecutionException::class, JSONException::class
    )
    /**
     * Runs a task on the executor reached through first and blocks on its result, so this throws
     * if interrupted or if the task fails; a null JSON leaves the stored settings untouched.
     */
    override fun g(specifiedAppSettingsDataSource: Any?): l7.h_2<Any?> {

        val json_ = (first as com.google.firebase.crashlytics.internal.concurrency.e_2).c.a
            .submit(androidx.work.impl.utils.h_2(this, 4)).get() as JSONObject?

        var fileWriter: FileWriter? = null

        if (json_ != null) {

            val controller = second as com.google.firebase.crashlytics.internal.settings.c_2
            val cVar: m_2 = controller.c

            val settings: com.google.firebase.crashlytics.internal.settings.b_2 =
                (if (json_.getInt("settings_version") != 3) com.google.android.gms.measurement.internal.z_2(20) else w_2(21))
                    .c(cVar.a as com.google.android.gms.measurement.internal.y_2, json_)
            val time = settings.c
            val storeWeakSelf: o2.b_2 = controller.e

            try {
                // The expiry time is added to the JSON before it is written, so the file carries
                // it; a failed write is swallowed and the in-memory update below still runs.
                json_.put("expires_at", time)

                fileWriter = FileWriter(storeWeakSelf.a as File)
                fileWriter.write(json_.toString())
                fileWriter.flush()

            } catch (e: Exception) {
            } finally {
                com.google.firebase.crashlytics.internal.common.f.b(fileWriter)
            }

            val appIdInSettings: String = controller.b.f

            // Records the instance identifier these settings came with, in the preferences file
            // named com.google.firebase.crashlytics.
            val editor =
                controller.a.getSharedPreferences("com.google.firebase.crashlytics", 0).edit()
            editor.putString("existing_instance_identifier", appIdInSettings)
            editor.apply()

            // Publishes the settings to readers of h, then completes the pending task held in i
            // with them.
            controller.h.set(settings)
            (controller.i.get() as l7.i_2<Any?>).d(settings)

        }

        return org.spongycastle.i18n.a_2.j(null)
    }

    /**
     * Every call builds a new f5.i_2 from fresh w_2 and z_2 clocks, the shared config, the store
     * from the provider in first and the value in second.
     */
    override fun get(): Any {
        val clock = w_2(28)
        val uptimeClock = com.google.android.gms.measurement.internal.z_2(27)
        val config = f5.a_2.f
        val store = (first as o_2).get()
        return f5.i_2(clock, uptimeClock, config, store as f5.k_2, second as sf.a_2)
    }

    /**
     * Both outcomes go through the same executor; this one passes 13 and the response to c_2.
     */
    override fun h(call: retrofit2.d_2<Any>, response: l0_2<Any>) {
        (second as l_2).a.execute(androidx.fragment.app.c_2(this, 13, first as retrofit2.g<*>, response))
    }

    /**
     * Agrees with equals for kind 13: the XOR of both string hashes, with null counting as 0; for
     * example, first "a" with a null second gives 97 xor 0 = 97.
     */
    override fun hashCode(): Int {
        return when (kind) {
            13 -> {
                val firstHash = (first as String?)?.hashCode() ?: 0
                firstHash xor ((second as String?)?.hashCode() ?: 0)
            }
            else -> super.hashCode()
        }
    }

    override fun i(v: View, insets: b2_2): b2_2 {
        return when (kind) {
            // Kind 6 pads a bottom sheet view by its saved relative padding plus bar insets and
            // can set its margins to those insets, with flags on the behavior deciding each side.
            6 -> {
                val relativePadding = second as a7.c_2
                val start = relativePadding.a
                val callback = first as a9.h_2
                val impl: z1_2 = insets.a
                val systemBars: e0.b_2 = impl.f(7)
                val mandatoryGestures: e0.b_2 = impl.f(32)
                val behavior = callback.b as BottomSheetBehavior<*>
                behavior.w = systemBars.b
                val isRtl = com.google.android.material.internal.k_2.c(v)
                var paddingBottom = v.paddingBottom
                var paddingLeft = v.paddingLeft
                var paddingRight = v.paddingRight
                val adjustBottom = behavior.o
                if (adjustBottom) {
                    // With bottom adjustment on, the bottom inset is saved on the behavior and
                    // added to the saved bottom padding.
                    val bottomInset = insets.a()
                    behavior.v = bottomInset
                    paddingBottom = bottomInset + relativePadding.c
                }
                val end = relativePadding.b
                val left = systemBars.a
                if (behavior.p) {
                    // Start and end swap under RTL; for example, with start 8, end 16, left inset
                    // 0 and right inset 24, LTR gives left 8 and right 40 while RTL gives left 16
                    // and right 32.
                    paddingLeft = (if (isRtl) end else start) + left
                }
                val right = systemBars.c
                if (behavior.q) {
                    paddingRight = (if (!isRtl) end else start) + right
                }
                val layoutParams = v.layoutParams as ViewGroup.MarginLayoutParams
                var changed = false
                // A margin is reassigned only when it differs, and layoutParams is set again only
                // if one changed, which avoids a needless layout pass.
                if (behavior.s && layoutParams.leftMargin != left) {
                    layoutParams.leftMargin = left
                    changed = true
                }
                if (behavior.t && layoutParams.rightMargin != right) {
                    layoutParams.rightMargin = right
                    changed = true
                }
                if (behavior.u && layoutParams.topMargin != systemBars.b) {
                    layoutParams.topMargin = systemBars.b
                    changed = true
                }
                if (changed) {
                    v.layoutParams = layoutParams
                }
                v.setPadding(paddingLeft, v.paddingTop, paddingRight, paddingBottom)
                val applyGestureInset = callback.a
                if (applyGestureInset) {
                    // When callback.a is set, the d component of the mandatory gesture insets is
                    // stored on the behavior.
                    behavior.m = mandatoryGestures.d
                }
                if (adjustBottom || applyGestureInset) {
                    // N() is called only when a stored inset above may have changed, after the
                    // padding and margins are in place.
                    behavior.N()
                }
                insets
            }
            else -> {
                // ViewPager role: the pager handles the insets first, and if they are not
                // consumed, each child receives the same insets and every side is cut to the
                // smallest value seen, starting from the pager's own.
                var applied = x0_2.i(v, insets)
                if (!applied.a.m()) {
                    val rect = first as Rect
                    rect.left = applied.b()
                    rect.top = applied.d()
                    rect.right = applied.c()
                    rect.bottom = applied.a()
                    val pager: ViewGroup = second as ViewPager
                    val childCount = pager.childCount
                    for (index in 0 until childCount) {
                        // Each child gets the pager's insets, not a reduced copy; for example,
                        // with pager left 10 and children reporting 10 and 4, the resulting left
                        // is 4.
                        val childInsets = x0_2.b(pager.getChildAt(index), applied)
                        rect.left = Math.min(childInsets.b(), rect.left)
                        rect.top = Math.min(childInsets.d(), rect.top)
                        rect.right = Math.min(childInsets.c(), rect.right)
                        rect.bottom = Math.min(childInsets.a(), rect.bottom)
                    }
                    // The trimmed values replace the pager's own insets in the returned result.
                    applied = applied.f(rect.left, rect.top, rect.right, rect.bottom)
                }
                applied
            }
        }
    }

    /**
     * Gets the appropriate string resource value for the given string name.
     */
    fun getStringResource(stringName: String): String? {

        val packageName = second as String?
        val resources = first as Resources
        // getIdentifier returns 0 when the package has no string with that name, which becomes
        // null here.
        val resId = resources.getIdentifier(stringName, "string", packageName)

        return when (resId) {
            0 -> null
            else -> resources.getString(resId)
        }

    }

    /**
     * The frame info is ignored; the composition stored by the constructor is returned, or null if
     * none was stored.
     */
    @Suppress("UNUSED_PARAMETER")
    fun getComposition(frameInfo: g8.u_2): Any? = second as g0_2?

    fun updateParams(startFrame: Float, endFrame: Float, startValue: Any?, endValue: Any?, linearKeyframe: Float, startInterpolatedIntegralValue: Float, endInterpolatedIntegralValue: Float): Any? {
        // Overwrites the shared frame-info object in first, so each call replaces the previous
        // call's data instead of allocating a new object.
        val frameInfo = first as g8.u_2
        frameInfo.a = startFrame
        frameInfo.b = endFrame
        frameInfo.f = startValue
        frameInfo.g = endValue
        frameInfo.c = linearKeyframe
        frameInfo.d = startInterpolatedIntegralValue
        frameInfo.e = endInterpolatedIntegralValue

        return getComposition(frameInfo)

    }

    @Synchronized
    fun clearAll() {

        val storage = first as a_2
        storage.a.withLock {
            storage.b.edit().clear().apply()
        }

        second = null

    }

    override fun onError(e: Throwable) {
        when (kind) {
            // Kind 11 hands the error to the consumer c on the single in second before forwarding
            // it; if the consumer throws, both errors go downstream together in a
            // CompositeException.
            11 -> {
                var error = e
                try {
                    (second as io.reactivex.internal.operators.single.d_2).c.accept(error)
                } catch (t: Throwable) {
                    y6.a_2.l(t)
                    error = CompositeException(error, t)
                }
                (first as y_2<*>).onError(error)
            }
            else -> {
                // Other kinds resume with a value: function b maps the error to one, or the fixed
                // value c is used when b is null.
                val single = second as io.reactivex.internal.operators.single.h_2
                val resumeFunction = single.b
                @Suppress("UNCHECKED_CAST")
                val downstream = first as y_2<Any>
                val value: Any? = if (resumeFunction != null) {
                    try {
                        resumeFunction.apply(e)
                    } catch (t: Throwable) {
                        y6.a_2.l(t)
                        // When the resume function throws, downstream gets the original and the
                        // new error together, and no value is emitted.
                        downstream.onError(CompositeException(e, t))
                        return
                    }
                } else {
                    single.c
                }
                // A null resume value is reported as a NullPointerException whose cause is the
                // original error, because an Rx single cannot emit null.
                if (value == null) {
                    val npe: Throwable = NullPointerException("Value supplied was null")
                    npe.initCause(e)
                    downstream.onError(npe)
                } else {
                    downstream.onSuccess(value)
                }
            }
        }
    }

    /**
     * Both branches pass the subscription unchanged to the downstream observer in first.
     */
    override fun onSubscribe(d: io.reactivex.disposables.b_2) {
        when (kind) {
            11 -> (first as y_2<*>).onSubscribe(d)
            else -> (first as y_2<*>).onSubscribe(d)
        }
    }

    /**
     * Success goes straight through to first for every kind; only errors are handled per kind.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(value: Any) {
        when (kind) {
            11 -> (first as y_2<Any>).onSuccess(value)
            else -> (first as y_2<Any>).onSuccess(value)
        }
    }

    override fun toString(): String {
        return when (kind) {
            // Kind 13 prints both strings, as in Pair{a b}, and shows a null as null.
            13 -> "Pair{${first as String?} ${second as String?}}"
            18 -> {
                val variable = first as t.e_2?
                var text = "[ "
                if (variable != null) {
                    for (i in 0 until 9) {
                        text = com.google.common.base.l_2.r(text).append((first as t.e_2).h[i]).append(" ").toString()
                    }
                }
                com.google.common.base.l_2.s(text, "] ").append(first as t.e_2?).toString()
            }
            else -> super.toString()
        }
    }

}
