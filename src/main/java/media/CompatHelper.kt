/*
 * Implements many callback and policy interfaces in one class, mostly as no-ops or one-line
 * delegations. The bitmap methods allocate and recycle bitmaps directly, and the media methods
 * feed a ByteBuffer to an extractor or retriever. Module selection prefers a remote version over a
 * local one. The other helpers memoize error classifications and lazily create one shared object.
 */
package media

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.os.Looper

import androidx.work.impl.model.y_2

import cache.DiskCache
import callbacks.Callback
import com.airbnb.epoxy.c0_2
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.boundObject
import com.bumptech.glide.load.resource.bitmap.d0_2
import com.facebook.internal.FacebookRequestErrorClassification
import com.facebook.internal.FetchedAppSettingsManager
import com.google.android.gms.internal.measurement.flags.zzng
import com.google.android.gms.internal.measurement.flags.zzns
import com.google.android.gms.internal.measurement.flags.zzop
import com.google.android.gms.internal.measurement.flags.zzov
import com.google.android.gms.internal.measurement.flags.zzpn
import com.google.android.gms.internal.measurement.flags.zzpt

import keys.CacheKey
import listeners.StateListener
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import mapping.Mapper
import modules.ModuleSelection
import modules.ModuleVersionPolicy
import modules.ModuleVersions
import app.push.DatabaseHolder

import java.io.File
import java.io.Serializable
import java.nio.ByteBuffer

import org.json.JSONObject

/**
 * The constructor's type code only affects zza; every other member behaves the same for all
 * instances.
 */
open class CompatHelper(private val type: Int) : ModuleVersionPolicy, StateListener, androidx.profileinstaller.c_2, kotlin.coroutines.g, Mapper, DiskCache, Callback, c0_2, com.bumptech.glide.load.engine.bitmap_recycle.a_2,d0_2,com.google.android.gms.measurement.internal.b0_2 {
    /**
     * The cache side keeps nothing: put drops the entry, clear does nothing, and get always
     * returns null, so every lookup misses.
     */
    override fun put(key: CacheKey?, data: y_2?) {

    }
    override fun b(code: Int, data: Serializable?) {

    }

    override fun c(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    override fun clear() {
    }

    /**
     * After recycle the bitmap's pixels are released, so callers must not draw or read it again.
     */
    override fun d(bitmap: Bitmap) {
        bitmap.recycle()
    }

    override fun get(key: CacheKey?): File? {
        return null
    }

    /**
     * The extractor must be non-null and data must be a ByteBuffer, otherwise this throws. The
     * buffer is wrapped by c0_2 before being set as the source; j does the same for a metadata
     * retriever.
     */
    override fun f(mediaExtractor: MediaExtractor?, data: Any?) {
        mediaExtractor!!.setDataSource(com.bumptech.glide.load.resource.bitmap.c0_2((data as ByteBuffer)))
    }

    override fun g(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    /**
     * A nonzero remote version wins with selection 1, and the local version is then never read.
     * Example: remote 0 and local 3 give selection -1 with localVersion 3. If both are 0,
     * selection keeps ModuleSelection's default.
     */
    override fun selectModule(context: Context, moduleId: String, versions: ModuleVersions): ModuleSelection {
        val result = ModuleSelection()
        result.remoteVersion = versions.getRemoteVersion(context, moduleId, true)
        if (result.remoteVersion != 0) {
            result.selection = 1
        } else {
            result.localVersion = versions.getLocalVersion(context, moduleId)
            if (result.localVersion != 0) {
                result.selection = -1
            }
        }
        return result
    }

    override fun i(value: Int) {

    }

    override fun j(retriever: MediaMetadataRetriever?, data: Any?) {
        retriever!!.setDataSource(com.bumptech.glide.load.resource.bitmap.c0_2((data as ByteBuffer)))
    }
    override fun k(value: Int) {}
    /**
     * Tells a non-null model that its view detached, passing whatever object the holder is bound
     * to.
     */
    override fun l(controller: com.airbnb.epoxy.EpoxyModel<Any?>?, holder: EpoxyViewHolder, position: Int) {
        controller!!.onViewDetachedFromWindow(holder.boundObject())
    }
    override fun m() {
    }

    override fun p(value: Int) {
    }

    /**
     * Picks a value source by type code, from 20 to 28. Any other code uses zzng.zzbb(). The three
     * zzng branches convert their result to Int.
     */
    override fun zza(): Any? {
        when (type) {
            20 -> { return zzns.zza() }
            21 -> { return zzpn.zzj() }
            22 -> { return zzng.zzae().toInt() }
            23 -> { return zzpt.zzb() }
            24 -> { return zzov.zzb() }
            25 -> { return zzng.zzai().toInt() }
            26 -> { return zzop.zza() }
            27 -> { return zzpn.zzg() }
            28-> {return zzng.zzak().toInt()}
            else -> {
                return zzng.zzbb()
            }
        }
    }
    /**
     * Only the first pojo is converted; for example, a list of three yields the first one's
     * WorkInfo. Null or empty input gives null.
     */
    override fun apply(input: Any?): Any? {
        val list = (input as List<androidx.work.impl.model.WorkSpec.WorkInfoPojo>?)
        if (list != null && list.size > 0) {
            return (list[0].toWorkInfo())
        }
        return null
    }
    /**
     * Uses double-checked locking: the static field g is read without the lock, then again inside
     * it. A caller that still finds it null builds the instance from the local broadcast manager
     * and DatabaseHolder(5), and stores it.
     */
    fun getSharedInstance(): com.facebook.g {
        return (com.facebook.g.g
            ?: synchronized(this) {
                val instance = com.facebook.g.g
                        ?: run {
                    val broadcastManager = LocalBroadcastManager.getInstance(com.facebook.FacebookSdk.getApplicationContext())
                    val accessTokenCache = DatabaseHolder(5)
                    val newInstance = com.facebook.g(broadcastManager,accessTokenCache)
                    com.facebook.g.g = newInstance
                    newInstance
                }
                instance
            })
    }
    /**
     * Returns the classification from the app settings found for the current application ID, or
     * the library default when none are found.
     */
    @Synchronized fun loadErrorClassification(): FacebookRequestErrorClassification {
        val appSettings = FetchedAppSettingsManager.getAppSettingsWithoutQuery(com.facebook.FacebookSdk.getApplicationId())
        if (appSettings == null) {
            return FacebookRequestErrorClassification.defaultErrorClassification
        }
        return appSettings.errorClassification
    }
    /**
     * Memoizes in the static field e. The first call stores the hard-coded classification from
     * createDefaultErrorClassification, and later calls return that same object without consulting
     * app settings.
     */
    @Synchronized fun getErrorClassification(): FacebookRequestErrorClassification {
        var errorClassification = FacebookRequestErrorClassification.e
        if (errorClassification == null) {
            errorClassification = createDefaultErrorClassification()
            FacebookRequestErrorClassification.e = errorClassification
        }
        return errorClassification
    }
    companion object {
        fun createDefaultErrorClassification(): FacebookRequestErrorClassification {
            // Each listed code maps to a null subcode set: five codes in the recoverable map and
            // three in the other map.
            val recoverableList = hashMapOf<Int, HashSet<Int>?>(Pair(2, null), Pair(4, null), Pair(9, null), Pair(17, null), Pair(341, null))
            val otherList = hashMapOf<Int, HashSet<Int>?>(Pair(102, null), Pair(190, null), Pair(412, null))
            return FacebookRequestErrorClassification(null, recoverableList, otherList, null, null, null)
        }
        /**
         * A missing or empty "items" array gives null rather than an empty map.
         */
        fun parseErrorCodes(classificationJsonArray: JSONObject): HashMap<Int, HashSet<Int>?>? {
            val array = classificationJsonArray.optJSONArray("items")
            if (array == null || array.length() == 0) {
                return null
            }
            val items = HashMap<Int, HashSet<Int>?>()
            val length = array.length()
            if (length > 0) {
                var i = 0
                do {
                    val next = i + 1
                    val jSONObject = array.optJSONObject(i)
                    if (jSONObject != null) {
                        val code = jSONObject.optInt("code")
                        // Entries that are not objects, or whose code is missing or zero, are
                        // skipped. A repeated code overwrites the earlier entry.
                        if (code != 0) {
                            val subcodes = jSONObject.optJSONArray("subcodes")
                            var subcodeList: HashSet<Int>?
                            if (subcodes == null || subcodes.length() <= 0) {
                                subcodeList = null
                            } else {
                                subcodeList = HashSet<Int>()
                                val subcodeCount = subcodes.length()
                                if (subcodeCount > 0) {
                                    var j = 0
                                    do {
                                        val nextSubcode = j + 1
                                        val subcode = subcodes.optInt(j)
                                        if (subcode != 0) {
                                            subcodeList.add(Integer.valueOf(subcode))
                                        }
                                        if (nextSubcode >= subcodeCount) {
                                            break
                                        }
                                        j = nextSubcode
                                    } while (true)
                                }
                            }
                            items[code] = subcodeList
                        }
                    }
                    if (next >= length) {
                        break
                    }
                    i = next
                } while (true)
            }
            return items
        }
        /**
         * A thread with no looper gets null, so the result is false.
         */
        val isMainThread: Boolean
            get() = Looper.myLooper() == Looper.getMainLooper()
    }
}
