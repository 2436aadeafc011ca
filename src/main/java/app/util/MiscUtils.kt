/*
 * Gathers unrelated helpers in one singleton: view click sources, ad query-info generation,
 * dp-to-pixel conversion, Facebook photo attachments and staging-upload requests, a
 * reactive-streams queue drain loop, a hash-tree root computation, batching a map into chunks, a
 * genre-screen launcher, analytics click logging, finding a class loader through a named
 * background thread, and point distance. Most helpers stand alone. treeHash calls
 * computeParentNode once per pair on every level, and the click-logging helpers send to both
 * loggers held by SensorsAnalytics. The only mutable state is the dynamiteThread and loader pair,
 * which the synchronized dynamiteClassLoader getter fills and reuses.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.support.v4.media.session.KeyValueStore
import android.util.TypedValue
import android.view.View

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.x_2

import app.framework.common.ui.reader_group.JsonWriteHelper
import app.rx.SourceObservable
import ads.client.AdsFlags
import errors.ExceptionHelper
import group.deny.app.analytics.SensorsAnalytics
import org.reactivestreams.Subscriber
import request.AdRequestParams
import tasks.DispatchRunnable
import theme.config.ThemeTwo
import util.function.BooleanSupplier

import com.facebook.AccessToken
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.HttpMethod
import com.facebook.g0_2
import com.facebook.internal.NativeAppCallAttachmentStore
import com.facebook.FacebookSdk
import com.facebook.share.model.SharePhotoContent
import com.google.android.gms.ads.AdFormat
import com.google.android.gms.ads.nonagon.signalgeneration.k_2
import com.google.android.gms.internal.ads.zzbca
import com.google.android.gms.internal.ads.zzbci
import com.google.android.gms.internal.ads.zzbdz
import com.google.android.gms.internal.ads.zzbtm
import com.google.android.gms.internal.ads.zzcai
import com.belvenix.app.ui.genre.more.GenreMoreActivity

import java.io.File
import java.io.FileNotFoundException
import java.util.Queue
import java.util.UUID
import java.util.concurrent.atomic.AtomicLong

import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.hypot

import org.spongycastle.pqc.crypto.xmss.XMSSNode
import org.spongycastle.pqc.crypto.xmss.c_2
import org.spongycastle.pqc.crypto.xmss.d_2
import org.spongycastle.pqc.crypto.xmss.e_2
import org.spongycastle.pqc.crypto.xmss.f
import org.spongycastle.pqc.crypto.xmss.h_2
import org.spongycastle.pqc.crypto.xmss.j_2

/**
 * The extension functions here are members of an object. Kotlin callers therefore need MiscUtils
 * in scope, for example through with(MiscUtils) or an import of the member, before they can call
 * them as extensions.
 */
object MiscUtils {

    /**
     * Builds a new SourceObservable around this view on every call, so each call gets its own
     * instance.
     */
    fun View.clicks(): SourceObservable {
        return SourceObservable(this)
    }

    /**
     * The extension above and this function would both compile to clicks(View) on the JVM. The JVM
     * name is changed to avoid that signature clash, and Kotlin callers still write clicks(view).
     */
    @JvmName("clicksOf")
    fun clicks(view: View): SourceObservable = view.clicks()

    /**
     * Runs zzbci.zza(context) before anything else, then picks a queued path or a direct one. In
     * both cases the outcome reaches the callback instead of being returned.
     */
    fun generateQueryInfo(
        context: Context,
        format: AdFormat,
        request: AdRequestParams,
        callback: k_2
    ) {
        zzbci.zza(context)
        // When both flags are on, generation is handed to the background executor
        if (zzbdz.zzk.zze() as Boolean) {
            val flag: zzbca = zzbci.zzkm
            if (AdsFlags.instance.flags.zzb(flag) as Boolean) {
                // The whole request object goes to the runnable, while the direct path below
                // passes only request.requestData. The method returns right after queueing, so the
                // callback may run on another thread.
                zzcai.zzb.execute(DispatchRunnable(context, format, request, callback, 13))
                return
            }
        }
        // Reached when either flag is off. The work starts on the calling thread with a null
        // fourth argument.
        zzbtm(context, format, request.requestData, null).zzb(callback)
    }

    /**
     * Uses the display metrics of the system Resources rather than a Context's, so app-level
     * density overrides are not reflected. At density 2.0, 8f becomes 16f.
     */
    fun Float.dipToPx(): Float =
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            this,
            Resources.getSystem().displayMetrics
        )

    /**
     * The float result is truncated toward zero, not rounded. At density 1.5, 3 becomes 4.5 and
     * then 4.
     */
    fun Int.dipToPxInt(): Int =
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            this.toFloat(),
            Resources.getSystem().displayMetrics
        ).toInt()


    /**
     * A bitmap wins over imageUrl. Photos with neither are dropped, and a null photos list returns
     * null. All attachments are passed to addAttachments together before their urls are collected.
     */
    fun SharePhotoContent.toPhotoAttachments(appCallId: UUID): ArrayList<Any?>? {
        // Null entries in the photos list map to null, like photos without a bitmap or url, and
        // are filtered out afterwards. The returned url list keeps the order of the remaining
        // photos.
        return photos?.map { photo ->
            val bitmap = photo?.bitmap
            val uri = photo?.imageUrl
            var attachment: NativeAppCallAttachmentStore.Attachment? = null
            if (bitmap != null) {
                attachment = NativeAppCallAttachmentStore.createAttachment(appCallId, bitmap)
            } else if (uri != null) {
                attachment = NativeAppCallAttachmentStore.createAttachment(appCallId, uri)
            }
            attachment
        }?.filterNotNull()?.also { attachments ->
            NativeAppCallAttachmentStore.addAttachments(attachments)
        }?.mapTo(ArrayList<Any?>()) { attachment ->
            attachment.attachmentUrl
        }
    }

    @Throws(FileNotFoundException::class)
    fun newStagingResourceRequest(
        token: AccessToken?,
        imageUri: Uri,
        callback: GraphRequest.Callback?
    ): GraphRequest {
        val path = imageUri.path
        val scheme = imageUri.scheme
        val imageType: GraphRequest.ParcelableResourceWithMimeType<*>
        val parameters: Bundle?

        when {
            // The file branch needs both a file scheme, in any letter case, and a non-null path. A
            // file Uri whose path is null falls through to the content check, fails it and throws.
            path != null && "file".equals(scheme, ignoreCase = true) -> {
                // ParcelFileDescriptor.open throws FileNotFoundException when the file cannot be
                // opened, which is why the method declares it. Both branches label the resource
                // image/png and store it under the key file.
                imageType =
                    GraphRequest.ParcelableResourceWithMimeType(
                        ParcelFileDescriptor.open(
                            File(path),
                            ParcelFileDescriptor.MODE_READ_ONLY
                        ), "image/png"
                    )
                parameters = Bundle(1)
                parameters.putParcelable("file", imageType)
            }
            "content".equals(scheme, ignoreCase = true) -> {
                // A content Uri is wrapped as it is, without being opened in this method.
                imageType = GraphRequest.ParcelableResourceWithMimeType(imageUri, "image/png")
                parameters = Bundle(1)
                parameters.putParcelable("file", imageType)
            }
            else -> throw FacebookException("The image Uri must be either a file:// or content:// Uri")
        }

        // Only builds the POST request to me/staging_resources and passes the callback through
        // unchanged. Nothing is sent until the caller executes the returned request.
        return GraphRequest(
            token,
            "me/staging_resources",
            parameters,
            HttpMethod.POST,
            callback
        )
    }

    fun Uri?.getFileExtension(): String? {
        if (this == null) return null
        val url = toString()
        // The extension is taken from the last '.' in the whole Uri string, including the dot.
        // Without a dot, the result is null.
        val i = (url.lastIndexOf('.'))
        return if (i == -1) null else url.substring(i)
    }

    /**
     * Drains [queue] into [consumer] while requests are outstanding.
     *
     * @param T the value type
     * @param requested the current request amount
     * @param consumer the consumer to receive the values
     * @param queue the backing queue
     * @param counter the `AtomicLong` holding requests
     * @param isCancelled checks if the drain loop was cancelled
     * @return `true` if the consumer was completed or the loop was cancelled, `false` when no requests remain
     */
    fun <T> drain(
        requested: Long,
        consumer: Subscriber<in T>,
        queue: Queue<T>,
        counter: AtomicLong,
        isCancelled: BooleanSupplier,
    ): Boolean {
        // The low 63 bits of requested and counter hold the outstanding request amount, and the
        // sign bit is a flag. r starts as just that flag bit, so it counts emitted items while
        // keeping the same flag, and the inner loop stops when r equals n. For requested =
        // Long.MIN_VALUE or 3, r starts at Long.MIN_VALUE and reaches n after three onNext calls.
        var n = requested
        var r = n.and(Long.MIN_VALUE)
        while (true) {
            while (r != n) {
                // If isCancelled throws, the error goes to ExceptionHelper.checkThrowable and then
                // counts as a cancel, so the loop stops without calling onComplete.
                val cancelled = try {
                    isCancelled.getAsBoolean()
                } catch (e: Throwable) {
                    ExceptionHelper.checkThrowable(e)
                    true
                }
                if (cancelled)
                    return true

                val t = queue.poll()
                // An empty queue while requests are still outstanding completes the consumer at
                // once instead of waiting for more items.
                if (t == null) {
                    consumer.onComplete()
                    return true
                }

                consumer.onNext(t)
                r++
            }

            val cancelled = try {
                isCancelled.getAsBoolean()
            } catch (e: Throwable) {
                ExceptionHelper.checkThrowable(e)
                true
            }
            if (cancelled)
                return true

            // Checked after the requested items are sent, so a queue emptied by exactly the last
            // request still completes without needing a further request.
            if (queue.isEmpty()) {
                consumer.onComplete()
                return true
            }
            // Rereads the counter. If it has moved past r, more requests arrived, and the outer
            // loop keeps emitting without touching the counter.
            n = counter.get()
            if (n == r) {
                // Subtracts only the emitted count, keeping the flag bit and any requests added
                // meanwhile. Example: with counter and r both Long.MIN_VALUE or 3, the counter
                // becomes Long.MIN_VALUE, its low bits are zero, and false is returned with the
                // consumer still open.
                n = counter.addAndGet(-(r.and(Long.MAX_VALUE)))
                if (n.and(Long.MAX_VALUE) == 0L) {
                    return false
                }
                // Requests arrived between get and addAndGet, so counting restarts from the flag
                // bit against the new n.
                r = n.and(Long.MIN_VALUE)
            }
        }
    }

    /**
     * Computes the root node of a tree whose lowest level consists of [leaves].
     * Each level is reduced pairwise with [computeParentNode]; an odd last node is carried up unchanged.
     *
     * @param params The XMSS parameter set.
     * @param leaves The leaf values of the tree.
     * @param startAddress The address the node addresses are derived from.
     * @return The root node.
     */
    fun treeHash(
        params: h_2,
        leaves: ThemeTwo,
        startAddress: f,
    ): XMSSNode {
        val treeParams: x_2 = params.a

        // The leaves are deep-copied before wrapping, so the working array can be overwritten
        // level by level without changing leaves.value. Each node starts at height 0. The array
        // must hold at least treeParams.c entries, because the first level reads up to index
        // treeParams.c - 1.
        val stack: Array<XMSSNode?> = KeyValueStore.deepCopyBytes(leaves.value as Array<ByteArray>).map<ByteArray, XMSSNode?> { XMSSNode(0, it) }.toTypedArray()

        // The working address copies startAddress, except that field f is reset to 0 before the
        // first level.
        val startBuilder = e_2(0)
        startBuilder.c = startAddress.a
        startBuilder.b = startAddress.b
        startBuilder.e = startAddress.e
        startBuilder.f = 0
        startBuilder.g = startAddress.g_2
        startBuilder.d = startAddress.d
        var address = f(startBuilder)

        // n is the node count of the current level, starting from treeParams.c. The loop ends when
        // one node remains in stack[0].
        var n = treeParams.c
        while (n > 1) {
            // Writing pair i back to stack[i] does not disturb later pairs, since pair j > i reads
            // only slots 2j and 2j+1, both above i. Each pair sets field g of the address to i
            // before hashing.
            for (i in 0 until floor((n.toFloat() / 2f).toDouble()).toInt()) {
                val builder = e_2(0)
                builder.c = address.a
                builder.b = address.b
                builder.e = address.e
                builder.f = address.f
                builder.g = i
                builder.d = address.d
                address = f(builder)
                stack[i] = computeParentNode(params, stack[i * 2], stack[i * 2 + 1], address)
            }
            if (n % 2 == 1) {
                // With an odd count the last node has no partner and moves to slot n/2, right
                // after the new parents. Example with n = 5: the pairs fill slots 0 and 1, slot 2
                // takes stack[4], and n becomes 3, then 2, then 1.
                stack[floor(n.toFloat().toDouble() / 2).toInt()] = stack[n - 1]
            }
            n = ceil(n.toDouble() / 2.0).toInt()

            // next level: tree height + 1
            val builder = e_2(0)
            builder.c = address.a
            builder.b = address.b
            builder.e = address.e
            builder.f = address.f + 1
            builder.g = address.g_2
            builder.d = address.d
            address = f(builder)
        }

        // If treeParams.c is 1 or less, the loop is skipped and the first leaf itself is returned.
        return stack[0]!!
    }

    /**
     * Computes a parent node from two child nodes. The height of both child nodes must be equal.
     *
     * @param params The XMSS parameter set.
     * @param left The left child node.
     * @param right The right child node, of the same height as the left node.
     * @param address The address of the parent node.
     * @return The parent node.
     */
    fun computeParentNode(params: h_2, left: XMSSNode?, right: XMSSNode?, address: j_2): XMSSNode {
        // Null children and children of different heights are rejected before any hashing, with
        // NullPointerException and IllegalStateException respectively.
        if (left == null) {
            throw NullPointerException("left == null")
        }
        if (right == null) {
            throw NullPointerException("right == null")
        }
        if (left.height != right.height) {
            throw IllegalStateException("height of both nodes must be equal")
        }
        val treeParams: x_2 = params.a
        // A copy of params.d is the first input to each of the three params.b.e calls below.
        val bdsPadded: ByteArray = KeyValueStore.copyBytes(params.d)

        // Three values come from the same address with field d set to 0, 1 and 2 in turn, giving
        // key, bitmask1 and bitmask2. An address that is neither f nor d_2 is left unchanged, so
        // all three calls then get the same address bytes.
        var tempAddress: j_2 = address
        if (tempAddress is f) {
            val builder = e_2(0)
            builder.c = tempAddress.a
            builder.b = tempAddress.b
            builder.e = tempAddress.e
            builder.f = tempAddress.f
            builder.g = tempAddress.g_2
            builder.d = 0
            tempAddress = f(builder)
        } else if (tempAddress is d_2) {
            val builder = c_2()
            builder.c = tempAddress.a
            builder.b = tempAddress.b
            builder.e = tempAddress.e
            builder.f = tempAddress.f
            builder.g = tempAddress.g
            builder.d = 0
            tempAddress = d_2(builder)
        }

        // Each rebuild copies the other fields from the address built in the step before, so d is
        // the only field that changes between the three calls.
        val key: ByteArray = params.b.e(bdsPadded, tempAddress.a())

        if (tempAddress is f) {
            val builder = e_2(0)
            builder.c = tempAddress.a
            builder.b = tempAddress.b
            builder.e = tempAddress.e
            builder.f = tempAddress.f
            builder.g = tempAddress.g_2
            builder.d = 1
            tempAddress = f(builder)
        } else if (tempAddress is d_2) {
            val builder = c_2()
            builder.c = tempAddress.a
            builder.b = tempAddress.b
            builder.e = tempAddress.e
            builder.f = tempAddress.f
            builder.g = tempAddress.g
            builder.d = 1
            tempAddress = d_2(builder)
        }
        val bitmask1: ByteArray = params.b.e(bdsPadded, tempAddress.a())

        if (tempAddress is f) {
            val builder = e_2(0)
            builder.c = tempAddress.a
            builder.b = tempAddress.b
            builder.e = tempAddress.e
            builder.f = tempAddress.f
            builder.g = tempAddress.g_2
            builder.d = 2
            tempAddress = f(builder)
        } else if (tempAddress is d_2) {
            val builder = c_2()
            builder.c = tempAddress.a
            builder.b = tempAddress.b
            builder.e = tempAddress.e
            builder.f = tempAddress.f
            builder.g = tempAddress.g
            builder.d = 2
            tempAddress = d_2(builder)
        }
        val bitmask2: ByteArray = params.b.e(bdsPadded, tempAddress.a())

        // message holds left XOR bitmask1 followed by right XOR bitmask2, each treeParams.a bytes
        // long. Both child values and both bitmasks must be at least that long, or indexing
        // throws.
        val xor = treeParams.a

        // message.length == 2 * n
        val h = xor
        val i = xor
        val message = ByteArray(h + i)

        for (i in 0 until xor) {
            message[i] = (left.value[i].toInt() xor bitmask1[i].toInt()).toByte()
        }

        for (i in 0 until xor) {
            message[i + xor] = (right.value[i].toInt() xor bitmask2[i].toInt()).toByte()
        }
        // These checks run after the message is built and tie the lengths to params.b.a. With
        // params.b.a = 32, the key must be 32 bytes and the message 64, which also requires
        // treeParams.a to equal params.b.a.
        if (key.size != params.b.a) {
            throw IllegalArgumentException("wrong key length")
        }
        if (message.size != params.b.a * 2) {
            throw IllegalArgumentException("wrong in length")
        }
        // params.b.h receives 1 together with key and message. The resulting bytes become the node
        // value, paired with left.height.
        val newNode: ByteArray = params.b.h(1, key, message)
        return XMSSNode(left.height, newNode)
    }

    inline fun doOnBackpressureBufferPerBatch(map: HashMap<String, Int?>, crossinline fetchBlock : (subMap: HashMap<String, Int?>) -> Unit){
        // Example: 2,000 keys give calls with 999, 999 and 2 entries, and an empty map gives no
        // call.
        val batchSize = 999
        // The same HashMap is reused and cleared after each full batch. fetchBlock should copy the
        // entries if it needs them after its call returns.
        val subMap = HashMap<String, Int?>(batchSize)
        var cursor = 0
        for(key in map.keys){
            subMap[key] = map[key]
            cursor++
            if(cursor == batchSize){
                fetchBlock.invoke(subMap)
                subMap.clear()
                cursor = 0
            }
        }
        if(cursor > 0){
            fetchBlock.invoke(subMap)
        }
    }

    fun startGenreMoreActivity(context: Context, title: String, groupId: String) {
        // Passes title and groupId as extras under the keys title and group_id, then starts the
        // activity from the given context.
        val intent = Intent(context, GenreMoreActivity::class.java).apply {
            putExtra("title", title)
            putExtra("group_id", groupId)
        }
        context.startActivity(intent)
    }

    /**
     * Every branch sends the same event name to both SensorsAnalytics.mFbLogger and
     * mAnalytics.client. "ranking" is tested before "guess", so a tag containing both logs
     * ranking_click. A null tag is handled like an unmatched tag and logs recommend_book_click.
     */
    fun logClickEvent(tag: String?, position: String) {
        if (tag != null) {
            if (tag.contains("ranking")) {
                // The first logger gets a plain position bundle. The analytics client gets a
                // bundle built from the pair that JsonWriteHelper.createPair returns for the
                // position.
                SensorsAnalytics.mFbLogger.logEvent(
                    bundleOf("position" to position),
                    "ranking_click"
                )
                SensorsAnalytics.mAnalytics.client.logEvent(
                    bundleOf(
                        JsonWriteHelper.createPair(
                            position,
                            "position",
                            "position",
                            position,
                        )
                    ), "ranking_click"
                )
            } else if (tag.contains("guess")) {
                // The guess branch sends no position parameter. Only the exact value "home" picks
                // home_guess_click, and every other position gives channel_list_click.
                if (position == "home") {
                    SensorsAnalytics.mFbLogger.logSafely(
                        "home_guess_click"
                    )
                    SensorsAnalytics.mAnalytics.client.logEvent(
                        null,
                        "home_guess_click"
                    )
                } else {
                    SensorsAnalytics.mFbLogger.logSafely(
                        "channel_list_click"
                    )
                    SensorsAnalytics.mAnalytics.client.logEvent(
                        null,
                        "channel_list_click"
                    )
                }
            } else {
                SensorsAnalytics.mFbLogger.logEvent(
                    bundleOf("position" to position),
                    "recommend_book_click"
                )
                SensorsAnalytics.mAnalytics.client.logEvent(
                    bundleOf(
                        JsonWriteHelper.createPair(
                            position,
                            "position",
                            "position",
                            position
                        )
                    ),
                    "recommend_book_click"
                )
            }
        } else {
            SensorsAnalytics.mFbLogger.logEvent(
                bundleOf("position" to position),
                "recommend_book_click"
            )
            SensorsAnalytics.mAnalytics.client.logEvent(
                bundleOf(
                    JsonWriteHelper.createPair(
                        position,
                        "position",
                        "position",
                        position
                    )
                ),
                "recommend_book_click"
            )
        }
    }

    fun logMoreClick(tag: String, position: String) {
        // Only the positions "home" and "channel" log anything; other positions return without an
        // event. Within each, a tag containing "ranking" picks the ranking event, and any other
        // tag picks the recommend event.
        if (position == "home") {
            if (tag.contains("ranking")) {
                SensorsAnalytics.mFbLogger.logSafely("home_ranking_more")
                SensorsAnalytics.mAnalytics.client.logEvent(null, "home_ranking_more")
            } else {
                SensorsAnalytics.mFbLogger.logEvent(null, "home_recommend_more")
                SensorsAnalytics.mAnalytics.client.logEvent(null, "home_recommend_more")
            }
        } else if (position == "channel") {
            if (tag.contains("ranking")) {
                SensorsAnalytics.mFbLogger.logSafely("channel_ranking_more")
                SensorsAnalytics.mAnalytics.client.logEvent(null, "channel_ranking_more")
            } else {
                SensorsAnalytics.mFbLogger.logSafely("channel_recommend_more")
                SensorsAnalytics.mAnalytics.client.logEvent(null, "channel_recommend_more")
            }
        }
    }

    fun logShareDialogResult(outcome: String?, errorMessage: String?) {
        val context = FacebookSdk.getApplicationContext()
        val logger = com.facebook.appevents.j_2(context, null)
        val parameters = Bundle()
        // outcome is stored even when it is null, while error_message is added only for a non-null
        // message.
        parameters.putString("fb_share_dialog_outcome", outcome)
        if (errorMessage != null) {
            parameters.putString("error_message", errorMessage)
        }
        // The event is built regardless, but it is sent only when g0_2.isAutoLogEnabled() is true.
        if (g0_2.isAutoLogEnabled()) {
            logger.logEvent(parameters, "fb_share_dialog_result")
        }
    }

    /**
     * Cached handle to the GmsDynamite thread, filled in by dynamiteClassLoader. Within this
     * object it is written only inside that synchronized getter, although the field itself is
     * public.
     */
    var dynamiteThread: Thread? = null
    /**
     * Cached result of dynamiteClassLoader. Once it is non-null, the getter returns it without any
     * further lookup.
     */
    var loader: ClassLoader? = null

    /**
     * The getter is synchronized on MiscUtils, so only one lookup runs at a time. If no loader is
     * found, loader stays null and the next call searches again.
     */
    @get:Synchronized
    val dynamiteClassLoader: ClassLoader?
        get() {
            if (loader == null) {
                var thread = dynamiteThread
                var classLoader: ClassLoader? = null
                if (thread == null) {
                    // The search starts from the main looper thread's group. A child group named
                    // dynamiteLoader is reused or created, and inside it a thread named
                    // GmsDynamite is reused or created and started with a null context class
                    // loader.
                    val threadGroup = Looper.getMainLooper().thread.threadGroup
                    if (threadGroup != null) {
                        // The group and thread search is also locked on Void::class.java, a lock
                        // it shares with any other code in the process that synchronizes on that
                        // class object.
                        synchronized(Void::class.java) {
                            var threadToUse: Thread? = null
                            try {
                                val groupSize = threadGroup.activeGroupCount()
                                val dynamiteLoaderGroups = arrayOfNulls<ThreadGroup>(groupSize)
                                threadGroup.enumerate(dynamiteLoaderGroups)
                                var dynamiteLoaderGroup: ThreadGroup? = null
                                for (index in 0 until groupSize) {
                                    val group = dynamiteLoaderGroups[index]!!
                                    if ("dynamiteLoader" == group.name) {
                                        dynamiteLoaderGroup = group
                                        break
                                    }
                                }
                                if (dynamiteLoaderGroup == null) {
                                    dynamiteLoaderGroup = ThreadGroup(threadGroup, "dynamiteLoader")
                                }
                                val count = dynamiteLoaderGroup.activeCount()
                                val threads = arrayOfNulls<Thread>(count)
                                dynamiteLoaderGroup.enumerate(threads)
                                for (index in 0 until count) {
                                    val candidate = threads[index]!!
                                    if ("GmsDynamite" == candidate.name) {
                                        threadToUse = candidate
                                        break
                                    }
                                }
                                if (threadToUse == null) {
                                    threadToUse = ChapterEndListener(dynamiteLoaderGroup, "GmsDynamite")
                                    threadToUse.contextClassLoader = null
                                    threadToUse.start()
                                }
                            } catch (sm: SecurityException) {
                                // A SecurityException during the search is swallowed. threadToUse
                                // keeps whatever it held at that point, possibly null, and that
                                // value is then cached in dynamiteThread.
                                sm.message
                            }
                            thread = threadToUse
                        }
                    }
                    dynamiteThread = thread
                }
                val lockThread = thread
                if (lockThread != null) {
                    // The context class loader is read while holding the thread's monitor. For a
                    // newly created thread it is still the null set above, so the getter returns
                    // null until that thread's context class loader becomes non-null.
                    synchronized(lockThread) {
                        try {
                            classLoader = dynamiteThread!!.contextClassLoader
                        } catch (sm: SecurityException) {
                            sm.message
                        }
                    }
                }
                loader = classLoader
            }
            return loader
        }

    fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Float =
            hypot((x2 - x1).toDouble(), (y2 - y1).toDouble()).toFloat()
}
