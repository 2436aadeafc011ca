/*
 * Wraps one value together with an integer kind and implements many unrelated callback and adapter
 * interfaces, each of which casts the value to the type that callback expects. Constructors set
 * the kind: some take the value as given, some build it (a map, a 4-byte buffer, a JSON helper, a
 * cache, a deque or one of three Room databases), and some fix the kind for a Fragment, comment
 * cache or ContentInfo. Only toString, apply and openLink branch on the kind; the other methods
 * cast value without checking it, so a mismatched pairing throws ClassCastException. The encoding
 * methods write tag, length and content bytes into a ByteArrayOutputStream value.
 */
package app.book.dao

import ads.AdViewListener
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Typeface
import android.net.Uri
import android.view.ContentInfo
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import androidx.activity.result.ActivityResult
import androidx.fragment.app.Fragment
import animatable.AnimatableValue
import animation.KeyframeAnimation
import animation.KeyframeListAnimation
import animation.StaticKeyframeAnimation
import app.framework.common.ui.reader_group.JsonWriteHelper
import asn1.Asn1Encodable
import asn1.Asn1Primitive
import asn1.EncoderStream
import asn1.NestedEncoderStream
import cache.LruCache
import com.android.billingclient.api.ProxyBillingActivityV2
import com.android.billingclient.api.c0_2
import com.appsflyer.AppsFlyerConversionListener
import com.facebook.ads.AdView
import com.facebook.ads.internal.api.AdViewParentApi
import com.google.android.gms.internal.play_billing.zze as zzb
import com.google.android.gms.tasks.Tasks
import com.google.firebase.crashlytics.internal.common.l_2
import com.belvenix.app.BelveNixApplication
import com.belvenix.app.ui.help.FeedBackActivity
import com.belvenix.app.ui.payment.epoxy_models.PaymentFooter
import com.belvenix.app.ui.splash.PrivacyAgreementDialog as PrivacyDialogFragment
import com.elritix.data.commentcache.CommentCache
import com.elritix.data.database.DatabaseMigration
import com.elritix.data.search.database.AppDataBase
import com.elritix.data.useraction.database.AppDatabase
import factory.InstanceFactory
import font.TypefaceCallback
import functions.Mapper
import group.deny.app.util.UrlClickListener
import inject.Factory
import keyframe.Keyframe
import load.CacheKeyUpdater
import storage.SchemaManager
import supplier.ValueSupplier
import com.google.android.gms.tasks.Task
import tasks.TaskCompleteListener
import tasks.TaskContinuation
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.net.URLDecoder
import java.nio.Buffer
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.ArrayDeque
import java.util.HashMap
import java.util.Objects
import java.util.concurrent.CountDownLatch

open class MultiTypeHolder : androidx.core.view.e_2, androidx.activity.result.a_2, CacheKeyUpdater, AdViewParentApi,
    TypefaceCallback, ValueSupplier, com.google.common.base.Function<Any?, Any?>, TaskContinuation, AppsFlyerConversionListener,
    UrlClickListener, Factory, Mapper, TaskCompleteListener, AnimatableValue {

    @JvmField
    val type: Int

    @JvmField
    val value: Any?

    /** The subject a kind-15 holder carries (its value): the selection count goes through it. */
    val subject: Any? get() = value

    /* ---------- Constructors ---------- */

    constructor(value: Any?, type: Int) {
        // General form that stores whatever pair the caller passes; nothing checks that the value
        // suits the kind.
        this.type = type
        this.value = value
    }

    constructor(type: Int) {
        this.type = type
        // Builds a default value for the kind: 5 gives a HashMap, 6 a 4-byte ByteBuffer (the one
        // updateDigest reuses), 15 a JSON helper, 19 a cache created with 500, and any other kind
        // an ArrayDeque.
        value = when (type) {
            5 -> HashMap<Any, Any>().also {
                HashMap<Any, Any>()
            }
            6 -> ByteBuffer.allocate(4)
            15 -> JsonWriteHelper.create("create(...)")
            19 -> LruCache(500L)
            else -> ArrayDeque<Any>()
        }
    }

    constructor(activity: BelveNixApplication, type: Int) {
        this.type = type
        // Opens one of three Room databases named after the package: kind 22 the search database,
        // kind 29 the user-action database with a registered migration, and any other kind the ad
        // database. All three fall back to destructive migration, so a schema change without a
        // migration path drops and recreates the tables.
        value = when (type) {
            22 -> {
                val builder = androidx.room.Room.databaseBuilder(activity, AppDataBase::class.java, "${activity.packageName}.search.db")
                builder.fallbackToDestructiveMigration()
                builder.build()
            }

            29 -> {
                val migration = DatabaseMigration(2, 3, 28)
                val builder = androidx.room.Room.databaseBuilder(activity, AppDatabase::class.java, "${activity.packageName}.user.action.db")
                builder.addMigrations(migration)
                builder.fallbackToDestructiveMigration()
                builder.build()
            }

            else -> {
                val builder = androidx.room.Room.databaseBuilder(
                    activity,
                    group.deny.ad.core.database.AppDatabase::class.java,
                    "${activity.packageName}.ad.db"
                )
                builder.fallbackToDestructiveMigration()
                builder.build()
            }
        }
    }

    /**
     * Convenience constructors fix the kind: 8 for a Fragment, 18 for a comment cache and 1 for
     * ContentInfo.
     */
    constructor(activity: Fragment) {
        this.type = 8
        this.value = activity
    }

    constructor(client: CommentCache) {
        this.type = 18
        this.value = client
    }

    /**
     * Kind 1 is the only kind toString prints specially, and the a, i, j and k accessors read this
     * value.
     */
    constructor(info: ContentInfo) {
        type = 1
        value = info
    }

    override fun toString(): String {
        return when (type) {
            1 -> "ContentInfoCompat{$value}"
            else -> super.toString()
        }
    }

    /**
     * Kind 11 hands the input to value's b.l and returns the input itself. Any other kind treats
     * value as an RxJava single-zip operator, wraps the single input in a one-element array for
     * its zipper and turns a null result into a NullPointerException.
     */
    override fun apply(o1: Any?): Any? {
        when (type) {
            11 -> {
                (value as com.google.common.cache.t_2).b.l(o1)
                return o1
            }

            else -> {
                val zipped = ((value as io.reactivex.internal.operators.single.g).c as Mapper).apply(arrayOf<Any?>(o1))
                io.reactivex.internal.functions.ObjectHelper.requireNonNull(zipped, "The zipper returned a null value")
                return zipped
            }
        }
    }

    /**
     * The url argument is ignored. Kind 16 opens the feedback screen from the payment footer's
     * context, and any other kind passes the dialog's context and a fixed privacy-agreement
     * address to c0_2.s.
     */
    override fun openLink(url: String) {
        when (type) {
            16 -> {
                val activity = (value as PaymentFooter).context
                activity.startActivity(Intent(activity, FeedBackActivity::class.java))
            }

            else -> {
                val context = (value as PrivacyDialogFragment).requireContext()
                c0_2.s(context, "https://reader.example/v1/h5/common/privacyAgreement.html")
            }
        }
    }

    /**
     * Reads the billing response code from the result's data and calls send on the activity's d
     * with that code and the data's extras when d is not null. It logs unless the result code is
     * -1 and the response code is 0, and it finishes the activity in every case.
     */
    override fun c(output: Any?) {
        val result = output as ActivityResult
        val billingActivity = value as ProxyBillingActivityV2
        val data = result.b
        val responseCode = zzb.zzf(data, "ProxyBillingActivityV2").responseCode
        val engine = billingActivity.d
        engine?.send(responseCode, data?.extras)
        if (result.a != -1 || responseCode != 0) {
            zzb.zzk(
                "ProxyBillingActivityV2",
                "External offer dialog finished with resultCode: ${result.a} and billing's responseCode: $responseCode"
            )
        }
        billingActivity.finish()
    }

    /* ---------- ContentInfo ---------- */

    override fun a(): ClipData = (value as ContentInfo).clip

    /**
     * These accessors unwrap the ContentInfo held by kind 1: its flags, the platform object itself
     * and its source.
     */
    override fun i(): Int = (value as ContentInfo).flags

    override fun j(): ContentInfo = value as ContentInfo

    override fun k(): Int = (value as ContentInfo).source

    /**
     * Feeds the key bytes and then the padding size, as four big-endian bytes, into the digest;
     * for example, a size of 1 adds 00 00 00 01. A null size returns before anything is added. The
     * shared buffer is written under its own lock so that concurrent callers don't interleave.
     */
    override fun updateDigest(bytes: ByteArray, paddingSize: Any?, messageDigest: MessageDigest) {
        val size = paddingSize as Int? ?: return
        messageDigest.update(bytes)
        synchronized(value as ByteBuffer) {
            (value as Buffer).position(0)
            messageDigest.update((value as ByteBuffer).putInt(size).array())
        }
    }

    /**
     * Both methods wrap the same output stream in a new EncoderStream and differ only in the flag
     * they pass, 1 here and 0 in newStreamWriter.
     */
    open fun newEncoder(): MultiTypeHolder {
        return EncoderStream(value as ByteArrayOutputStream, 1)
    }

    open fun newStreamWriter(): EncoderStream {
        return EncoderStream(value as ByteArrayOutputStream, 0)
    }

    /**
     * With non-null settings, calls l_2.a on value's c and then m.f and q.d on that same object;
     * null settings skip all three calls. Both paths return a task already completed with null.
     */
    override fun onSettingsLoaded(settings: Any?): Task<*> {
        if (settings != null) {
            val crashSettings = value as androidx.work.impl.model.c_2
            l_2.a(crashSettings.c as l_2)
            val listener = crashSettings.c as l_2
            listener.m.f(null, listener.e.a)
            listener.q.d(null)
            return Tasks.forResult(null)
        }
        return Tasks.forResult(null)
    }

    /**
     * Each call builds a new SchemaManager from the context in value's instance, using a fixed
     * database name and the current SchemaManager.schemaVersion.
     */
    override fun get(): Any {
        val context = (value as InstanceFactory).instance as Context
        val version = SchemaManager.schemaVersion
        return SchemaManager(context, "com.google.android.datatransport.events", version)
    }

    /* ---------- AppsFlyer ---------- */

    override fun onAppOpenAttribution(map: Map<String, String>?) {
        // Only the af_ddl entry is used: it is URL-decoded as UTF-8 and passed to handleDeepLink.
        // A null map or a missing entry does nothing.
        if (map == null) return
        val deepLink = map["af_ddl"] ?: return
        val decoded = URLDecoder.decode(deepLink, "UTF-8")
        (value as BelveNixApplication).handleDeepLink(decoded, "", false)
    }

    /**
     * Attribution and conversion failures are ignored.
     */
    override fun onAttributionFailure(s: String?) {}

    override fun onConversionDataFail(s: String?) {}

    override fun onConversionDataSuccess(map: Map<String, Any>?) {
        Objects.toString(map)
        if (map == null) return
        val app = value as BelveNixApplication

        val deepLink = map["af_ddl"]
        var isFirst = false
        var mediaSource = ""

        // An af_ddl link is handled regardless of launch state, and a first launch additionally
        // reports a fixed media source here. A non-organic first launch that carries af_ddl is
        // therefore reported twice, once here and once below.
        if (deepLink != null) {
            val decoded = URLDecoder.decode(deepLink as String, "UTF-8")
            app.handleDeepLink(decoded, "", false)

            if ((map["is_first_launch"]?.toString() ?: "") == "true") {
                BelveNixApplication.reportMediaSource(app, "tiktok")
            }
        }

        // is_first_launch is compared as text, so both the Boolean true and the String "true"
        // match. An organic first launch leaves isFirst false and gets no second report.
        isFirst = (map["is_first_launch"]?.toString() ?: "") == "true" &&
                map["af_status"] == "Non-organic"

        if (map["af_status"] != null && map["af_status"] == "Non-organic" && isFirst) {
            val mediaSrc = map["media_source"]
            // media_source counts only when it is a String; when it is missing or of another type,
            // the source is "af".
            mediaSource = if (mediaSrc is String) mediaSrc else "af"
        }

        // For example, {is_first_launch: true, af_status: Non-organic, media_source: x} reports x,
        // saves the attribution under "12000" and, when deep_link_value exists, opens it.
        if (isFirst) {
            BelveNixApplication.reportMediaSource(app, mediaSource)
            com.facebook.appevents.cloudbridge.c_2.saveAttribution(app.applicationContext, "12000", mediaSource)

            val deepLinkValue = map["deep_link_value"]
            if (deepLinkValue != null) {
                // The decoded deep_link_value gets the chosen source appended as the
                // ddl_media_source query parameter before it is opened.
                val decoded = URLDecoder.decode(deepLinkValue as String, "UTF-8")
                val uri = Uri.parse(decoded)
                    .buildUpon()
                    .appendQueryParameter("ddl_media_source", mediaSource)
                    .build()
                BelveNixApplication.openDeepLink(uri, mediaSource)
            }
        }
    }

    override fun onConfigurationChanged(configuration: Configuration) {
        // Looks up AdView's declared static two-argument method by name, makes it accessible and
        // invokes it with the held view and the new configuration.
        AdView::class.java.getDeclaredMethod("access\$001", AdView::class.java, Configuration::class.java).apply { isAccessible = true }.invoke(null, value as AdView, configuration)
    }

    /**
     * Hides the view only when it has a parent, but reports state 0 to the listener in either
     * case.
     */
    open fun hideView(view: View) {
        if (view.parent != null) {
            view.visibility = View.GONE
        }
        (value as AdViewListener).onStateChanged(0)
    }

    /**
     * Calls i(false) on the held object only when its m returns true for the new typeface.
     */
    override fun onTypefaceApplied(typeface: Typeface?) {
        val textView = value as com.google.android.material.internal.b_2
        if (textView.m(typeface)) {
            textView.i(false)
        }
    }

    /**
     * Picks the animation by the first keyframe: a static first keyframe gives a
     * StaticKeyframeAnimation over the list, otherwise a KeyframeListAnimation. An empty list
     * throws IndexOutOfBoundsException.
     */
    override fun buildSelector(): KeyframeAnimation {
        val set = value as ArrayList<*>
        return if ((set[0] as Keyframe).isStatic()) {
            StaticKeyframeAnimation(set, 1)
        } else {
            KeyframeListAnimation(set)
        }
    }

    /**
     * Counts down the latch held as value whatever the task's outcome, so a waiter is released on
     * failure as well.
     */
    override fun onComplete(task: Task<*>) {
        (value as CountDownLatch).countDown()
    }

    override fun supplyValue(): Any? = (value as com.airbnb.lottie.c_2).context

    override fun asList(): List<*> = value as ArrayList<*>

    /**
     * True only for exactly one static keyframe; an empty list returns false without indexing
     * because && short-circuits.
     */
    override fun hasSingleEntry(): Boolean {
        val list = value as ArrayList<*>
        return list.size == 1 && (list[0] as Keyframe).isStatic()
    }

    /* ---------- Stream encoding ---------- */

    @Throws(IOException::class)
    open fun writeTaggedBytes(tagType: Int, bytes: ByteArray) {
        // Writes the tag, then the length, then the content; tag 4 with 3 bytes, for example,
        // yields 04 03 followed by the three bytes.
        writeByte(tagType)
        writeLength(bytes.size)
        (value as ByteArrayOutputStream).write(bytes)
    }

    @Throws(IOException::class)
    open fun writeByte(b: Int) {
        (value as ByteArrayOutputStream).write(b)
    }

    // Lengths above 127 use the long form: a byte count with the high bit set, then the length big-endian.
    @Throws(IOException::class)
    open fun writeLength(count: Int) {
        if (count > 127) {
            // size counts the significant bytes of count. For 300, one shift leaves 1 and the next
            // leaves 0, so size is 2 and the output is 82 01 2C.
            var size = 1
            var i = count
            while (true) {
                i = i ushr 8
                if (i == 0) break
                size++
            }
            writeByte((size or 0x80).toByte().toInt())
            var shift = (size - 1) * 8
            while (shift >= 0) {
                writeByte((count shr shift).toByte().toInt())
                shift -= 8
            }
        } else {
            // Counts from 0 to 127 fit directly in a single byte.
            writeByte(count.toByte().toInt())
        }
    }

    @Throws(IOException::class)
    open fun writeObject(encodable: Asn1Encodable?) {
        // A null element is rejected with an IOException instead of being skipped.
        if (encodable == null) {
            throw IOException("null object detected")
        }
        encodable.toPrimitive().encode(this)
    }

    @Throws(IOException::class)
    open fun writeMessage(message: Asn1Primitive) {
        // Encodes into the same byte output through a NestedEncoderStream that has nested set
        // before encoding starts.
        val out = NestedEncoderStream(value as ByteArrayOutputStream, 3)
        out.nested = true
        message.encode(out)
    }

    // Sizes of 31 and above follow the marker byte in base-128, high bit set on all but the last byte.
    @Throws(IOException::class)
    open fun writeTypeAndSize(type: Int, size: Int) {
        // Small sizes share the marker byte: type 0x40 with size 5 writes 0x45.
        if (size < 31) {
            writeByte(type or size)
        } else {
            writeByte(type or 31)
            // Sizes from 31 to 127 need one following byte; size 100 gives type|31 and then 0x64.
            if (size < 128) {
                writeByte(size)
            } else {
                // Fills buf from the end, low seven bits first. For 200, buf[4] is 0x48; 200 shr 7
                // is 1, so buf[3] is 0x81, and the loop stops because 1 ≤ 127, writing 81 48. A
                // positive Int needs at most five bytes.
                val buf = ByteArray(5)
                var pos = 4
                buf[pos] = (size and 0x7F).toByte()
                var remaining = size
                do {
                    pos--
                    remaining = remaining shr 7
                    buf[pos] = ((remaining and 0x7F) or 0x80).toByte()
                } while (remaining > 127)
                (value as ByteArrayOutputStream).write(buf, pos, 5 - pos)
            }
        }
    }

    /**
     * Wraps a platform collection-item info in a kind-25 holder, with the heading flag always
     * false.
     */
    companion object {
        @JvmStatic
        fun obtainCollectionItem(
            selected: Boolean,
            rowIndex: Int,
            rowSpan: Int,
            columnIndex: Int,
            columnSpan: Int
        ): MultiTypeHolder {
            return MultiTypeHolder(
                AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, false, selected),
                25
            )
        }
    }
}
