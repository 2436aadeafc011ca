/*
 * One class keeps three untyped slots (a_4, b, c) and plays several unrelated roles, and each
 * method casts those slots to the types that role needs, so only the methods matching what the
 * constructor stored can be called without a ClassCastException. The roles are: building a seeded
 * HMAC DRBG from a stored HMac and two byte arrays; passing a finished request on to a u3 service;
 * acting as an OkHttp callback that syncs offline packages; reading image orientation, type and
 * pixels through a file-descriptor rewinder; querying and inserting work tags through Room;
 * posting lifecycle events on a Handler; and turning an app-update lookup into channel messages.
 * The OkHttp path compares the remote package list with the list saved in preferences, downloads
 * what is missing, waits for every download, saves the result, prunes the package directory and
 * finally counts down the latch in b.
 */
package androidx.work.impl.model

import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.view.Choreographer
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.m1_2
import androidx.work.c0_2
import androidx.work.impl.WorkDatabase_Impl
import callback.DownloadCallback
import com.bumptech.glide.load.ImageHeaderParser
import com.google.android.gms.measurement.internal.r0
import com.google.android.gms.measurement.internal.u3
import com.google.android.play.core.install.InstallException
import com.elritix.compontent.jsbridge.offline.net.OfflineRequestSender as ApiService
import com.elritix.compontent.jsbridge.offline.util.OfflineJsonUtils as PackageInfoStore
import androidx.room.util.DBUtil
import download.PackageDownloadListener
import drbg.Drbg
import drbg.DrbgUtils
import drbg.HMacDrbg
import frame.FrameMonitor
import androidx.databinding.r_2
import hmac.HMac
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.ArrayList
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref
import app.task.OfflinePackageManager
import okhttp3.Response
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import model.OfflineModel as PackageInfo
import cache.files.AppConfig as OfflinePaths
import prng.DrbgProvider
import prng.EntropySource
import tasks.SuccessListener

/**
 * The implemented interfaces share no state, so the caller decides the role by what it puts in the
 * three slots.
 */
class y_2 :
    com.bumptech.glide.load.resource.bitmap.w_2,
    r0, SuccessListener, okhttp3.Callback, DrbgProvider {
    /**
     * Holds the HMac, the u3 request's string, the FrameMonitor, the OfflinePackageManager, the
     * ArrayPool, the WorkDatabase_Impl, the LifecycleRegistry or the ProducerScope, depending on
     * the role.
     */
    @JvmField
    var a_4: Any? = null

    /**
     * Holds a seed byte array, the request list, the Choreographer, the CountDownLatch a caller
     * waits on, the parser list, the tag DAO, the Handler or the AppUpdateManager.
     */
    @JvmField
    var b: Any? = null

    /**
     * Holds a second seed byte array, the u3 service, the result BooleanRef, the rewinder, the
     * last posted lifecycle runnable or the install listener.
     */
    @JvmField
    var c: Any? = null

    /**
     * Stores the arguments in order, so the caller must pass them in the order the chosen role
     * casts them.
     */
    constructor(first: Any?, second: Any?, third: Any?) {
        a_4 = first
        b = second
        c = third
    }

    /**
     * The order is swapped on purpose: b() reads the string from a_4, the list from b and the
     * service from c.
     */
    constructor(service: u3?, str: String?, list: ArrayList<*>?) {
        a_4 = str
        b = list
        c = service
    }

    /**
     * The r_2 value is built with this instance, so the object refers to itself through c.
     */
    constructor(monitor: FrameMonitor?) {
        a_4 = monitor
        b = Choreographer.getInstance()
        c = androidx.databinding.r_2(this, 1)
    }

    /**
     * Leaves all three slots null; they must be filled through the fields before any role method
     * is called.
     */
    constructor()

    /**
     * Builds an HMAC DRBG at security strength 256. It checks that the strength limit looked up
     * for "SHA-512" (the text before the slash) is at least 256, and that the source reports at
     * least 256 bits. It then seeds a Key of zero bytes and a V of 0x01 bytes, one byte per byte
     * of MAC output.
     */
    override fun a(entropySource: EntropySource): Drbg {
        val generator = HMacDrbg()
        val hmac = a_4 as HMac
        if (256 > (DrbgUtils.maxSecurityStrengths.get(
                "SHA-512/HMAC".substring(0, "SHA-512/HMAC".indexOf("/"))
            ) as Int)
        ) {
            throw IllegalArgumentException("Requested security strength is not supported by the derivation function")
        }
        if (entropySource.entropySize() < 256) {
            throw IllegalArgumentException("Not enough entropy for security strength required")
        }
        generator.securityStrength = 256
        generator.entropySource = entropySource
        generator.hMac = hmac
        val entropy = entropySource.getEntropy()
        // (256 + 7) / 8 = 32, so the source must return at least 32 bytes.
        if (entropy.size < (generator.securityStrength + 7) / 8) {
            throw IllegalStateException("Insufficient entropy provided by entropy source")
        }
        // Seed the generator with the entropy joined to the two stored byte arrays.
        val seedMaterial = c0_2.concat(entropy, b as ByteArray?, c as ByteArray?)
        val size = hmac.macSize
        // With a 64-byte MAC, the key starts as 64 zero bytes and the value as 64 bytes of 1.
        generator.key = ByteArray(size)
        val value = ByteArray(size)
        generator.value = value
        for (i in 0 until size) {
            value[i] = 1
        }
        // The two update rounds, one with separator byte 0 and one with byte 1, follow the
        // HMAC_DRBG update step for non-null seed material.
        generator.update(seedMaterial, 0.toByte())
        if (seedMaterial != null) {
            generator.update(seedMaterial, 1.toByte())
        }
        generator.reseedCounter = 1L
        return generator
    }

    /**
     * Ignores key and headers, and always reports to u3.w with the flag true, along with the
     * stored string and list.
     */
    override fun b(key: String?, status: Int, error: IOException?, data: ByteArray?, headers: Map<*, *>?) {
        val list = b as ArrayList<*>?
        (c as u3).w(true, status, error, data, a_4 as String?, list)
    }

    /**
     * Counting down the latch keeps the thread waiting on b from blocking forever when the request
     * fails.
     */
    override fun onFailure(call: okhttp3.Call, e: IOException) {
        e.printStackTrace()
        (b as CountDownLatch).countDown()
    }

    override fun onResponse(call: okhttp3.Call, response: Response) {
        val updateInfoResolver = a_4 as OfflinePackageManager
        // An unsuccessful response, an empty body or a JSON parse error leaves the result flag
        // untouched and goes straight to the final countDown.
        if (response.isSuccessful) {
            val responseBody: ResponseBody? = response.body
            if (responseBody != null) {
                val body = responseBody.string()
                val updateInfoList: Iterable<PackageInfo>? = try {
                    OfflinePackageManager.parsePackageList(updateInfoResolver, body)
                } catch (jSONException: JSONException) {
                    jSONException.printStackTrace()
                    null
                }
                if (updateInfoList != null) {
                    // One entry per download url.
                    val remoteList: MutableList<Pair<String?, PackageInfo>> = ArrayList()
                    for (next in updateInfoList) {
                        remoteList.add(Pair(next.url, next))
                    }
                    // toMap keeps the last package for each url, so duplicate urls collapse into
                    // one entry.
                    val remoteMap: Map<String?, PackageInfo> = remoteList.toMap()
                    // These are the same objects as in updateInfoList, so flags changed here show
                    // up in the pending filter below.
                    val localList: MutableList<PackageInfo> = remoteMap.values.toMutableList()
                    val string: String? = PackageInfoStore.sharedPreferences.getString("package_info", "")
                    val savedList: Iterable<PackageInfo> = if (string.isNullOrEmpty()) {
                        ArrayList()
                    } else {
                        PackageInfoStore.parseModels(JSONArray(string), true)
                    }
                    val localMap = HashMap<String?, PackageInfo>()
                    for (updateInfo in savedList) {
                        // A later saved entry with the same name replaces an earlier one.
                        localMap[updateInfo.name] = updateInfo
                    }

                    // A stored copy that is at least as new as the remote one is reused instead of downloaded.
                    for (update in localList) {
                        val raw = localMap[update.name] ?: continue
                        // For example, a remote updateTime of 100 and a saved one of 120 with a
                        // non-empty path reuses the saved path. A remote time of 130 keeps
                        // needsDownload set.
                        if (update.updateTime <= raw.updateTime && (raw.filePath?.isNotEmpty() == true)) {
                            update.needsDownload = false
                            update.filePath = raw.filePath
                        }
                    }

                    val pendingList = ArrayList<PackageInfo>()
                    for (item in updateInfoList) {
                        if (item.needsDownload) {
                            pendingList.add(item)
                        }
                    }
                    val result = c as Ref.BooleanRef
                    if (pendingList.isNotEmpty()) {
                        val booleanRef = Ref.BooleanRef()
                        booleanRef.element = true
                        // The latch starts at the number of pending downloads and is handed to
                        // each download listener.
                        val countDownLatch = CountDownLatch(pendingList.size)
                        for (updateInIterator in pendingList) {
                            // The name is derived from the package name joined to its update time,
                            // so a new update time gives a new zip path and directory.
                            val zipName: String =
                                com.facebook.appevents.i_2.md5Hex(updateInIterator.name + updateInIterator.updateTime)
                            val packageDir: String = OfflinePaths.getRootDirPath() + "/" + zipName
                            val zipPath: String = android.support.v4.media.session.a_2.concat(packageDir, ".zip")
                            val fileCallback = PackageDownloadListener(
                                zipPath,
                                packageDir,
                                updateInIterator,
                                countDownLatch,
                                booleanRef
                            )
                            val offlinePackageApi = updateInfoResolver.target as ApiService
                            val download: String = updateInIterator.url
                            val callback = DownloadCallback(8, fileCallback, zipPath)
                            (offlinePackageApi.okClient as ApiService).download(download, callback)
                        }
                        try {
                            // Blocks this callback thread until the latch reaches zero. If the
                            // thread is interrupted, the code goes on with whatever state the
                            // downloads have reached.
                            countDownLatch.await()
                        } catch (interruptedException: InterruptedException) {
                            interruptedException.printStackTrace()
                        }
                        // The shared flag starts true and is handed to every listener, and its
                        // final value becomes the caller's result.
                        result.element = booleanRef.element

                        // Only packages that now have a file path are saved, whether it was reused
                        // or set during the download.
                        val updateList = updateInfoList.filter { !it.filePath.isNullOrEmpty() }
                        val array = JSONArray()
                        for (item in updateList) {
                            val obj = JSONObject()
                            obj.put("update_time", item.updateTime)
                            obj.put("name", item.name)
                            obj.put("url", item.url)
                            obj.put("filePath", item.filePath)
                            obj.put("size", item.size)
                            array.put(obj)
                        }
                        val pref = PackageInfoStore.sharedPreferences
                        // commit() writes synchronously, so the list is stored before any files
                        // are deleted.
                        pref.edit().putString("package_info", array.toString()).commit()

                        // Remove everything in the package directory that no saved package points to.
                        val activeFilePaths = updateList.map { it.filePath ?: "" }.toList()
                        val directory = File(OfflinePaths.getRootDirPath())
                        if (directory.exists() && directory.isDirectory) {
                            val children = directory.listFiles()
                            if (!children.isNullOrEmpty()) {
                                for (child in children) {
                                    if (!activeFilePaths.contains(child.absolutePath)) {
                                        if (child.isFile) {
                                            // A failed delete counts down the outer latch and
                                            // returns at once. The remaining children are skipped
                                            // and the saved list stays as written.
                                            if (!child.delete()) {
                                                (b as CountDownLatch).countDown()
                                                return
                                            }
                                        } else if (child.isDirectory) {
                                            if (!child.deleteRecursively()) {
                                                (b as CountDownLatch).countDown()
                                                return
                                            }
                                        }
                                    }
                                }
                            }
                            // File.delete only removes an empty directory, so the root stays
                            // whenever a kept package is still inside it.
                            directory.delete()
                        }
                    } else {
                        // With nothing to download, the sync counts as successful, and neither the
                        // preferences nor the files are touched.
                        result.element = true
                    }
                }
            }
        }
        (b as CountDownLatch).countDown()
    }

    /**
     * Asks each parser in list order and returns the first orientation that is not -1. It returns
     * -1 when the list is empty or no parser knows the orientation.
     */
    override fun d(): Int {
        val rewinder = c as com.bumptech.glide.load.data.ParcelFileDescriptorRewinder
        val arrayPool = a_4 as com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
        val list = b as ArrayList<ImageHeaderParser>
        var orientation: Int
        val n = list.size
        for (i in 0..<n) {
            val type: ImageHeaderParser = list[i]
            var stream: com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream? = null
            try {
                // Each parser gets a new stream over the rewound descriptor, so it always reads
                // from the start of the file.
                stream = com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream(
                    FileInputStream(rewinder.rewindAndGet().fileDescriptor),
                    arrayPool
                )
                orientation = type.getOrientation(stream, arrayPool)
            } finally {
                stream?.close()
                // Rewinding in finally leaves the descriptor at the start for the next parser, or
                // for e(), even if getOrientation throws.
                rewinder.rewindAndGet()
            }
            if (orientation != -1) {
                return orientation
            }
        }
        return -1
    }

    override fun e(options: BitmapFactory.Options?): Bitmap? {
        val localFile = c as com.bumptech.glide.load.data.ParcelFileDescriptorRewinder
        // Rewinds first, so decoding starts at the beginning even after d() or i() has read the
        // file.
        val fileDescriptor = localFile.rewindAndGet().fileDescriptor
        return BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options)
    }

    override fun h() {}

    /**
     * Works like d(), but returns the first type that is not UNKNOWN, and UNKNOWN when no parser
     * gives an answer.
     */
    override fun i(): ImageHeaderParser.ImageType {
        val rewinder = c as com.bumptech.glide.load.data.ParcelFileDescriptorRewinder
        val arrayPool = a_4 as com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
        val list = b as ArrayList<ImageHeaderParser>

        var type: ImageHeaderParser.ImageType
        val size = list.size
        for (i in 0..<size) {
            val header: ImageHeaderParser = list.get(i)
            var stream: com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream? = null
            try {
                stream = com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream(
                    FileInputStream(rewinder.rewindAndGet().fileDescriptor),
                    arrayPool
                )
                type = header.getType(stream)
            } finally {
                stream?.close()
                rewinder.rewindAndGet()
            }
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN
    }

    /**
     * Returns each distinct tag for one work spec, reading column 0 of each row. An id with no
     * tags gives an empty list.
     */
    fun g(workSpecId: String?): ArrayList<String?> {
        val query = androidx.room.x_2.a(1, "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?")
        // Binds workSpecId to the single placeholder.
        query.f(1, workSpecId)
        val database: androidx.room.RoomDatabase = a_4 as WorkDatabase_Impl
        database.assertNotMainThread()
        val cursor: Cursor = DBUtil.query(database, query, false)
        try {
            val arrayList = ArrayList<String?>(cursor.count)
            while (cursor.moveToNext()) {
                arrayList.add(cursor.getString(0))
            }
            return arrayList
        } finally {
            // The cursor is closed and i() is called on the query in finally, so both happen even
            // if reading a row throws.
            cursor.close()
            query.i()
        }
    }

    /**
     * Each tag gets its own try/finally, so endTransaction() runs even when that tag's insert throws.
     */
    fun j(id: String, tags: Set<String>) {
        // Each tag is committed in its own transaction, so tags inserted before a failing one stay
        // stored. An empty set does nothing.
        for (s in tags) {
            val workTag = WorkTag(s, id)
            val database: androidx.room.RoomDatabase = a_4 as WorkDatabase_Impl
            database.assertNotMainThread()
            database.beginTransaction()
            try {
                (b as b_2).g(workTag)
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        }
    }

    /**
     * Before building the next runnable, runs the one stored in c by the previous call directly on
     * the calling thread.
     */
    fun k(event: Lifecycle.Event?) {
        (c as m1_2?)?.run()
        // The new runnable is kept in c so the next call can run it first.
        val nextRunnable = m1_2(a_4 as LifecycleRegistry, event)
        c = nextRunnable
        (b as Handler).postAtFrontOfQueue(nextRunnable)
    }

    /**
     * Casts the result to AppUpdateInfo and maps updateAvailability() onto the channel in a_4.
     * Value 0 closes the channel with InstallException(-2). Value 1 sends c_2.a and closes it.
     * Values 2 and 3 depend on installStatus(). Any other value sends nothing and leaves the
     * channel open.
     */
    override fun onSuccess(result: Any?) {
        val updateInfo = result as com.google.android.play.core.appupdate.AppUpdateInfo
        val channel = a_4 as kotlinx.coroutines.channels.ProducerScope<Any?>
        when (updateInfo.updateAvailability()) {
            0 -> {
                val failure = InstallException(-2)
                channel.close(failure)
            }

            1 -> {
                channel.trySend(com.google.android.play.core.ktx.c_2.a)
                channel.close(null)
            }

            else -> if (updateInfo.updateAvailability() == 2 || updateInfo.updateAvailability() == 3) {
                val manager = b as com.google.android.play.core.appupdate.AppUpdateManager
                // An installStatus of 11 sends a c_2 wrapping the manager and closes the channel.
                // Otherwise the listener in c is unregistered and an empty c_2 is sent, and the
                // channel stays open.
                if (updateInfo.installStatus() == 11) {
                    channel.trySend(
                        com.google.android.play.core.ktx.c_2(manager)
                    )
                    channel.close(null)
                } else {
                    (manager as com.google.android.play.core.appupdate.e_2).unregisterListener(c as com.google.android.play.core.install.InstallStateUpdatedListener)
                    channel.trySend(
                        com.google.android.play.core.ktx.c_2()
                    )
                }
            }
        }
    }
}
