/*
 * Wraps several unrelated callback interfaces in one object whose methods mostly forward to other
 * code or do nothing. The media overrides take an opaque object, cast it to AssetFileDescriptor
 * and point a retriever or extractor at the region of the file that the descriptor covers. The
 * mode field is fixed at construction and only steers zza. checkMode and checkStatus hand their
 * arguments straight to ModuleState. getInstance2 and registerCallback hold locks while they
 * update static state held in k_2 and i_2.
 */
package app.rx

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever

import app.book.dao.CacheStore
import app.task.TaskHandler

import com.airbnb.epoxy.c0_2
import com.airbnb.epoxy.g0_2
import com.airbnb.epoxy.q_2
import com.bumptech.glide.load.engine.x_2
import com.bumptech.glide.load.resource.bitmap.d0_2
import com.facebook.internal.h_2
import com.facebook.internal.i_2
import com.facebook.k_2
import com.facebook.s_2
import com.google.android.gms.internal.measurement.zznf
import com.google.android.gms.internal.measurement.zzng
import com.google.android.gms.internal.measurement.zznm
import com.google.android.gms.internal.measurement.zznx
import com.google.android.gms.internal.measurement.zzov
import com.google.android.gms.internal.measurement.zzpn
import com.google.android.gms.measurement.internal.b0_2
import com.welvano.app.view.ViewCallback

import core.CoreCallback

import events.EventCallback

import java.io.IOException

import module.ModuleCheck
import module.ModuleState

class ServiceAdapter : ModuleCheck, TaskHandler, CoreCallback, ViewCallback, q_2, c0_2, EventCallback, d0_2, b0_2 {
    override fun create(): Any {
        return x_2()
    }

    /**
     * The cast throws ClassCastException for any other type, before the retriever is touched.
     * Start offset and length limit reading to the asset's own slice of the shared file
     * descriptor.
     */
    override fun j(retriever: MediaMetadataRetriever, `object`: Any?) {
            `object` as AssetFileDescriptor
            retriever.setDataSource(
                `object`.fileDescriptor,
                `object`.startOffset,
                `object`.length
            )
    }

    override fun getDescription(): String? {
        return null
    }

    /**
     * A null nativeExpressAdView throws NullPointerException from the !! before the view is
     * called.
     */
    override fun l(view: com.airbnb.epoxy.b0_2, nativeExpressAdView: g0_2?, i: Int) {
        view.onViewAttachedToWindow(nativeExpressAdView!!.c())
    }

    override fun clear() {

    }

    /**
     * Both checks return whatever ModuleState computes, including for null context or name.
     */
    override fun checkMode(context: Context?, s: String?, serviceConnection: Boolean): Int {
        return ModuleState.modeOf(context, s, serviceConnection)
    }

    override fun checkStatus(context: Context?, s: String?): Int {
        return ModuleState.statusOf(context, s)
    }

    /**
     * The same slicing as j, applied to an extractor; an IOException from setDataSource reaches
     * the caller.
     */
    @Throws(IOException::class)
    override fun f(extractor: MediaExtractor, `object`: Any?) {
        `object` as AssetFileDescriptor
            extractor.setDataSource(
                `object`.fileDescriptor,
                `object`.startOffset,
                `object`.length
            )
    }

    /**
     * For example, ServiceAdapter(23).zza() returns zznx.zzb(), and ServiceAdapter(5).zza()
     * returns zzng.zzau().
     */
    override fun zza(): Any {
        // mode picks which value is returned; 25 and 28 give their Long flag values as they are, and
        // any value outside 20 to 28 falls back to zzng.zzau().
        when (mode) {
            20 -> return zzpn.zzi()
            21 -> return zzpn.zzf()
            22 -> return zzpn.zzl()
            23 -> return zznx.zzb()
            24 -> return zzov.zzc()
            25 -> return zzng.zzaj()
            26 -> return zznf.zza()
            27 -> return zznm.zzb()
            28 -> return zzng.zzag()
            else -> return zzng.zzau()
        }
    }

    override fun onEvent(i: Long, s: String?) {

    }

    /**
     * Set once by the constructor and read by zza to choose its return value.
     */
    val mode: Int

    constructor(mode: Int) {
        this.mode = mode
    }

    /**
     * Locking on the class object makes the null check and the assignment one step for every
     * ServiceAdapter, so concurrent first calls build a single k_2. Later calls return the stored
     * one.
     */
    @Synchronized
    fun getInstance2(): k_2 = synchronized(ServiceAdapter::class.java) {
        if (k_2.g == null) {
            val broadcastManager = h1.b_2.a(s_2.a())
            k_2.g =
                    k_2(broadcastManager, CacheStore(9))
        }
        k_2.g!!
    }

    /**
     * The first callback registered for a request code stays in place; later calls with the same
     * code return without replacing it.
     */
    @Synchronized
    fun registerCallback(requestCode: Int, callback: h_2) {
        if (i_2.c.contains(requestCode)) {
            return
        }
        i_2.c.put(requestCode, callback)
    }

    companion object {

        @JvmField
        var instance: ServiceAdapter? = null
    }
}
