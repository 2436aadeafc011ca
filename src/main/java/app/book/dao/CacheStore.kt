/*
 * Holds one untyped object and, depending on which constructor ran, acts either as a cache and
 * preferences facade over a CacheProvider or as an adapter that passes interface callbacks on to
 * the wrapped object. Each method casts the slot to the type it needs without checking, so calling
 * a method on an instance built around a different object throws ClassCastException. Cache writers
 * turn models into JSON with Moshi adapters built from the provider's moshi(), then store the JSON
 * in MMKV stores or in the shared key-value store. The matching readers parse that JSON back.
 * Every plain preference read and write goes through KeyValueStore.get().
 */
package app.book.dao

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.ResultReceiver
import android.text.TextUtils
import android.view.ContentInfo
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.core.view.b2_2
import androidx.core.view.z_2
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.viewpager2.widget.ViewPager2

import app.framework.common.ui.reader_group.TextFormats

import com.android.billingclient.api.ProxyBillingActivityV2
import com.android.billingclient.api.e0_2
import com.facebook.FacebookSdk
import com.facebook.internal.GamingAction
import com.facebook.internal.Utility
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.internal.ads.zzbci
import com.google.android.gms.internal.ads.zzcbg
import com.google.android.gms.internal.ads.zzfrc
import com.google.android.gms.internal.ads.zzfrd
import com.google.android.gms.internal.play_billing.zze as zzb
import com.google.android.gms.tasks.Tasks
import com.google.zxing.BarcodeFormat
import com.squareup.moshi.JsonAdapter
import com.tencent.mmkv.MMKV
import com.elritix.data.cache.CacheProvider
import com.elritix.data.network.model.ActOperationListModel
import com.elritix.data.network.model.ActOperationListModelJsonAdapter
import com.elritix.data.network.model.ChapterDetailModel
import com.elritix.data.network.model.ChapterDetailModelJsonAdapter
import com.elritix.data.network.model.ReminderBookListModel
import com.elritix.data.network.model.ReminderBookListModelJsonAdapter
import com.elritix.data.network.model.SimpleBookCatalogModel
import com.elritix.data.network.model.SimpleBookCatalogModelJsonAdapter
import com.elritix.data.network.model.UserVipOwnerModel
import com.elritix.data.network.model.UserVipOwnerModelJsonAdapter

import java.io.Serializable
import java.nio.Buffer
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.Arrays
import java.util.EnumMap
import java.util.HashMap
import java.util.Vector

import org.json.JSONObject

import r5.e2_2
import r5.t_2

/**
 * Wraps a single target object and forwards each implemented callback to it.
 */
class CacheStore : androidx.core.view.c_2, androidx.profileinstaller.c_2, k0.o_2, androidx.activity.result.a_2, s3.a_2, z2.e_2, zzfrd, com.google.android.material.button.a_2, m8.c_2, l7.g, com.google.zxing.d_2, bb.e_2, com.belvenix.app.ui.rewards.RewardsMarker, a5.b_2, z_2, io.reactivex.SingleObserver<Any> {

    @JvmField
    var target: Any? = null

    /**
     * Wraps an object the caller already holds, such as the CacheProvider the cache methods cast
     * to.
     */
    constructor(target: Any?) {
        this.target = target
    }

    // The type selects which object this instance wraps.
    constructor(type: Int) {
        // Any number other than 8, 9, 16, 27 or 29 takes the else branch, so type 0 yields an
        // empty Vector for addItem and getItem.
        when (type) {
            // Eight bytes hold exactly one Long, which d() writes on each call.
            8 -> target = ByteBuffer.allocate(8)
            9 -> {
                // Reads FacebookSdk's application context, so that context must be available
                // before type 9 is built.
                val sharedPreferences = FacebookSdk.getApplicationContext()
                    .getSharedPreferences("com.facebook.AccessTokenManager.SharedPreferences", Context.MODE_PRIVATE)
                target = sharedPreferences
            }
            16 -> target = com.google.zxing.oned.g(0)
            27 -> {
                val requestBuilder = e2_2()
                target = requestBuilder
                // Adds a fixed string entry to the builder's d collection; setAdMobExtras may
                // later remove the same entry.
                requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB")
            }
            29 -> target = l7.p_2()
            else -> target = Vector<Any?>()
        }
    }

    /**
     * A null bundle becomes an empty Bundle, so the built Uri always gets a parameter set.
     */
    constructor(action: String, bundle: Bundle?) {
        val parameters = bundle ?: Bundle()
        val rawValues = GamingAction.values().map { it.rawValue }
        // An action that matches a GamingAction rawValue uses the fb.gg authority with path
        // "/dialog/<action>". Any other action uses the server-protocol dialog authority with the
        // Graph API version put before "/dialog/".
        val uri: Uri = if (rawValues.contains(action)) {
            Utility.buildUri(TextFormats.format(arrayOf<Any?>("fb.gg"), 1, "%s", "java.lang.String.format(format, *args)"), "/dialog/" + action, parameters)
        } else {
            Utility.buildUri(com.facebook.internal.ServerProtocol.getDialogAuthority(), FacebookSdk.getGraphApiVersion() + "/dialog/" + action, parameters)
        }
        target = uri
    }

    /**
     * Starts a ContentInfo.Builder; build(), e(), f() and h() only work on instances made here.
     */
    constructor(data: ClipData, id: Int) {
        target = ContentInfo.Builder(data, id)
    }

    /**
     * Leaves the slot null, so client must be set before any method that casts it.
     */
    constructor()

    /** The cache client (CacheProvider) the cache methods below read through; the same slot as [target]. */
    var client: Any?
        get() = target
        set(value) {
            // client and target are the same field, so setting either one changes what every
            // method sees.
            target = value
        }


    /** The cache client itself, for the repositories that reach its stores and serializer. */
    val factory: CacheProvider get() = target as CacheProvider

    // CacheProvider apis
    fun saveChapter(bookId: Int, model: ChapterDetailModel) {
        // A new adapter is built on each call from the provider's Moshi instance.
        val adapter: JsonAdapter<ChapterDetailModel> = ChapterDetailModelJsonAdapter((target as CacheProvider).moshi())
        // Chapters are stored per book and keyed by chapter id, so saving an id that already
        // exists overwrites the earlier JSON.
        val mmkv = CacheProvider.chapterStore(bookId)
        val string = adapter.toJson(model)
        mmkv.encode(model.id.toString(), string)
    }

    fun saveChapterParagraphs(bookId: Int, chapterId: Int, data: Map<*, *>, currentTime: Long, netType: Int) {
        // One MMKV id holds the paragraph data for every chapter of a book, with the chapter id as
        // the key.
        val mmkv = MMKV.mmkvWithID("book:$bookId:chapter:paragraph")
        val s = JSONObject(data).toString()
        mmkv.encode(chapterId.toString(),s)
        // The timestamp key includes netType, so each network type keeps its own time. For
        // example, book 5, chapter 12 and netType 1 give "book:5:chapter:12:comments_time:1".
        putLong2(currentTime,"book:$bookId:chapter:$chapterId:comments_time:$netType")
    }

    fun saveReminderBookList(model: ReminderBookListModel?, userId: Int) {
        val adapter = ReminderBookListModelJsonAdapter((target as CacheProvider).moshi())
        putString("reminder_book_list_$userId", adapter.toJson(model))
    }

    fun saveShieldChapters(bookId: Int, chapters: List<Int>) {
        val moshi = (target as CacheProvider).moshi()
        val saveShieldChapters_ = com.facebook.appevents.l_2.toJsonList(moshi, Int::class.javaObjectType, chapters.map { it })
        // getShieldChapters reads the list back from this same key.
        putString("shield_chapters:$bookId", saveShieldChapters_)
    }

    fun saveActOperation(time: Long, groupId: Int, actUserId: Int, model: ActOperationListModel) {
        // The language is the key prefix. With lang "en", groupId 3 and actUserId 7, the keys are
        // "en:3-7:act_operation_time" and "en:3-7:act_operation". With no language saved, the keys
        // start with ":".
        val lang = getLanguage()
        val json = ActOperationListModelJsonAdapter((target as CacheProvider).moshi()).toJson(model)
        putLong2(time, "$lang:$groupId-$actUserId:act_operation_time")
        putString("$lang:$groupId-$actUserId:act_operation", json)
    }

    fun getCatalogChapters(bookId: Int): List<*>? {
        val cacheProvider: CacheProvider = target as CacheProvider
        // Returns null when no string is stored; otherwise returns the parsed model's data, which
        // is also null if parsing gives null.
        val s: String? = CacheProvider.catalogStore(bookId).f(bookId.toString())
        return s?.let { _json ->
            SimpleBookCatalogModelJsonAdapter(cacheProvider.moshi()).fromJson(_json)?.data
        }
    }

    /**
     * Returns "" when no language is stored, and callers use the result as a key prefix.
     */
    fun getLanguage(): String {
        return getString("system:lang", "")
    }


    // Preference readers
    fun getInt(default: Int, key: String): Int {
        // Takes (default, key), the reverse of getString's (key, default); callers must keep to
        // this order.
        return android.support.v4.media.session.KeyValueStore.get().getInt(default, key)
    }

    fun getLong(key: String): Long {
        return android.support.v4.media.session.KeyValueStore.get().getLong(key)
    }

    fun getString(key: String, defaultValue: String): String {
        // Never returns null, because a null from the store is replaced by defaultValue.
        return android.support.v4.media.session.KeyValueStore.get().getString(key, defaultValue) ?: defaultValue
    }

    fun getBoolean(key: String, default: Boolean): Boolean {
        return android.support.v4.media.session.KeyValueStore.get().getBoolean(key, default)
    }

    fun getSection(): Int {
        // Returns -1 while no section has been stored.
        return getInt(-1, "section")
    }

    // Other names the stores use for the section (the site the user reads in).
    fun currentSection(): Int = getSection()

    /**
     * The aliases all return getSection(), so a change there changes every one of them.
     */
    fun section(): Int = getSection()

    fun getSiteId(): Int = getSection()

    /** The rank tab a ranking list opens on when none is chosen: the section's tab (rank_tab2 keys use the section). */
    fun getDefaultRankTabId(): Int = getSection()

    /** The product of the last order made, kept for the purchase flow. */
    fun putLastOrderSkuId(skuId: String) = putString("last_order_sku_id", skuId)

    fun getShieldChapters(bookId: Int): List<Int> {
        val string = getString("shield_chapters:$bookId", "")
        // A missing key and a whitespace-only value both give an empty list without parsing.
        if (string.isBlank()) {
            return emptyList()
        }
        // The helper can return null, and that case also gives an empty list.
        val shieldChapters = com.facebook.appevents.l_2.fromJsonList((target as CacheProvider).moshi(), Int::class.javaObjectType, string)
        return if (shieldChapters == null) {
            emptyList()
        } else {
            // Throws NullPointerException if the stored JSON list holds a null element.
            shieldChapters.map { it!! }
        }
    }

    fun getUserVipOwner(key: String): UserVipOwnerModel? {
        val string = getString(key, "")
        val adapter: JsonAdapter<UserVipOwnerModel> = UserVipOwnerModelJsonAdapter((target as CacheProvider).moshi())
        // A blank or missing value returns null without running the adapter; malformed JSON can
        // still make fromJson throw.
        return if (string.isBlank()) {
            null
        } else {
            adapter.fromJson(string)
        }
    }


    // Preference writers
    fun putLong2(value: Long, key: String) {
        // Takes (value, key), the reverse of putString's (key, value).
        android.support.v4.media.session.KeyValueStore.get().putLong(value, key)
    }

    fun putString(key: String, value: String) {
        android.support.v4.media.session.KeyValueStore.get().putString(key, value)
    }

    /**
     * The parameter named default is the value that gets written.
     */
    fun putBoolean(key: String, default: Boolean) {
        android.support.v4.media.session.KeyValueStore.get().putBoolean(key, default)
    }

    // The screens' names for the readers and writers above.
    fun getLong(key: String, default: Long): Long = android.support.v4.media.session.KeyValueStore.get().getLong(key, default)

    /**
     * Same order as putLong2: value first, then key.
     */
    fun putLong(value: Long, key: String) = putLong2(value, key)

    /** The key-value store, as the screens reach it through the store's local part. */
    val preferences: CacheStore get() = this

    /**
     * Takes (key, value) but passes them to the store as (value, key).
     */
    fun putInt(key: String, value: Int) = android.support.v4.media.session.KeyValueStore.get().putInt(value, key)

    /** The cache client the readers and writers go through. */
    val provider: CacheProvider get() = target as CacheProvider

    /** The prefix of the keys kept per language (the language; empty while none is set). */
    fun prefix(): String = getLanguage()


    /**
     * The observer callbacks pass on to a CompletableObserver. onSuccess drops its value and
     * signals onComplete, so a Single result reaches the target only as completion.
     */
    override fun onError(e: Throwable) {
        (target as io.reactivex.CompletableObserver).onError(e)
    }

    override fun onSubscribe(p0: io.reactivex.disposables.Disposable) {
        (target as io.reactivex.CompletableObserver).onSubscribe(p0)
    }

    override fun onSuccess(p0: Any) {
        (target as io.reactivex.CompletableObserver).onComplete()
    }

    /**
     * Copies the event's string into the wrapped object's b field only when that string is
     * non-empty and the flag read through t_2.d.c is false.
     */
    override fun zza(e: zzfrc) {
        val new_Arch = (target as e0_2)
        if (!TextUtils.isEmpty(e.zzb()) && !(t_2.d.c.zzb(zzbci.zzkv) as Boolean)) {
            new_Arch.b = e.zzb()
        }

        // Codes 8152, 8153 and 8155 each post a named event with empty parameters on zzcbg.zze.
        // Codes 8160–8162 post the failed-to-open event with "error" set to the code, so 8161
        // gives {"error":"8161"}. Code 8157 clears three fields. Any other code does nothing
        // beyond the step above.
        when (e.zza()) {
            8152 -> {
                val hashMap = HashMap<String, String>()
                zzcbg.zze.execute(a2.d_2(new_Arch, 4, "onLMDOverlayOpened", hashMap))
            }
            8153 -> {
                val hashMap = HashMap<String, String>()
                zzcbg.zze.execute(a2.d_2(new_Arch, 4, "onLMDOverlayClicked", hashMap))
            }
            8155 -> {
                val hashMap = HashMap<String, String>()
                zzcbg.zze.execute(a2.d_2(new_Arch, 4, "onLMDOverlayClose", hashMap))
            }
            8160, 8161, 8162 -> {
                val hashMap = HashMap<String, String>()
                hashMap["error"] = e.zza().toString()
                zzcbg.zze.execute(a2.d_2(new_Arch, 4, "onLMDOverlayFailedToOpen", hashMap))
            }
            8157 -> {
                new_Arch.b = null
                new_Arch.c= null
                new_Arch.a = false
            }
        }
    }

    fun setAdMobExtras(bundle: Bundle?) {
        // Stores the bundle in b under AdMobAdapter's class name.
        with(target as e2_2) {
            val adapterClassName = AdMobAdapter::class.java.name
            b.putBundle(adapterClassName, bundle)
            // When the bundle's _emulatorLiveAds flag is true, removes the entry that constructor
            // type 27 added.
            if (AdMobAdapter::class.java == AdMobAdapter::class.java && bundle!!.getBoolean("_emulatorLiveAds")) {
                d.remove("B3EEABB8EE11C2BE770B684D95219ECB")
            }
        }

    }

    override fun zza_5(): Any {
        // A null from the wrapped provider throws NullPointerException instead of being returned.
        val provided = (target as m8.c_2).zza_5() as com.google.android.play.core.appupdate.e_2?
        return provided ?:
        throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
    }

    /**
     * Null settings give a task that has already completed with null. Otherwise the result is a
     * Tasks.whenAll task, which completes when both inner tasks do and fails if either one fails.
     */
    override fun g(p0: Any?): com.google.android.gms.tasks.Task<*> {
        val settings = p0 as com.google.firebase.crashlytics.internal.settings.b_2?
        if (settings == null) {
            return Tasks.forResult(null)
        }
        val owner = target as com.google.firebase.crashlytics.internal.common.j_2
        val first = com.google.firebase.crashlytics.internal.common.l_2.a(owner.e)
        val controller = owner.e
        return Tasks.whenAll(Arrays.asList<com.google.android.gms.tasks.Task<*>>(first, controller.m.f(null, controller.e.a)))
    }

    override fun c(p0: Any?) {
        val activityResult: ActivityResult = (p0 as ActivityResult)
        val inProcessPurchaseActivity: ProxyBillingActivityV2 = (target as ProxyBillingActivityV2)
        val data: Intent? = activityResult.b
        // The response code is parsed from the returned intent, which may be null.
        val responseCode: Int = zzb.zzf(data, "ProxyBillingActivityV2").responseCode
        val resultReceiver: ResultReceiver? = inProcessPurchaseActivity.c
        // The receiver gets the response code and the intent's extras, or null extras when no
        // intent came back.
        if (resultReceiver != null) {
            resultReceiver.send(responseCode, data?.extras)
        }
        val resultCode = activityResult.a
        // Logs unless the result code is -1 (Activity.RESULT_OK) and the response code is 0.
        if (resultCode != -1 || responseCode != 0) {
            zzb.zzk("ProxyBillingActivityV2", "Alternative billing only dialog finished with resultCode " + resultCode + " and billing's responseCode: " + responseCode)
        }
        // We're closing regardless of the result.
        inProcessPurchaseActivity.finish()
    }

    /**
     * The fields go to the constructor in the order a, d, e, f, b, c, g, not in the order they are
     * read, so reordering the arguments changes which value fills each parameter.
     */
    override fun create(): Any {
        val resourceClassFactory = target as e9.c_2
        val a = resourceClassFactory.a as c3.d_2
        val b = resourceClassFactory.e as com.bumptech.glide.load.engine.n_2
        val c = resourceClassFactory.f as com.bumptech.glide.load.engine.n_2
        val d = resourceClassFactory.b as c3.d_2
        val e = resourceClassFactory.c as c3.d_2
        val f = resourceClassFactory.d as c3.d_2
        val g = resourceClassFactory.g as com.facebook.applinks.b_2
        return com.bumptech.glide.load.engine.r_2(a,d,e,f,b,c,g)
    }

    override fun get(): Any {
        // Reads the package name from the Context held in the wrapped object's a field.
        val packageName = ((target as o2.b_2).a as Context).packageName
        if (packageName == null) {
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
        return packageName
    }

    /**
     * Feeds the bytes into the digest, then the Long's 8-byte big-endian form; l = 1 adds 00 00 00
     * 00 00 00 00 01. Every call reuses the shared 8-byte buffer, so it is locked, and its
     * position is reset to 0 so that putLong has room to write again.
     */
    override fun d(p0: ByteArray?, p1: Any?, p2: MessageDigest?) {
        val l = p1 as Long
        p2!!.update(p0)
        synchronized(target as ByteBuffer) {
            ((target as ByteBuffer) as Buffer).position(0)
            p2.update((target as ByteBuffer).putLong(l).array())
        }
    }

    override fun build(): androidx.core.view.f {
        return androidx.core.view.f(MultiTypeHolder((target as ContentInfo.Builder).build()))
    }

    /**
     * Whatever p0 is, it becomes the receiver's result code.
     */
    override fun b(p0: Int, p1: Serializable?) {
        if (p0 == 6 || p0 == 7 || p0 == 8) {
            val throwable = p1 as Throwable?
        }
        (target as ProfileInstallReceiver).setResultCode(p0)
    }

    /**
     * These setters change the ContentInfo.Builder in place, and their values show up in the next
     * build().
     */
    override fun e(p0: Bundle?) {
        (target as ContentInfo.Builder).setExtras(p0)
    }

    override fun f(p0: Uri?) {
        (target as ContentInfo.Builder).setLinkUri(p0)
    }

    override fun h(p0: Int) {
        (target as ContentInfo.Builder).setFlags(p0)
    }

    override fun a(p0: View?): Boolean {
        // The index is one less than the passed pager's current item, so current item 3 gives 2,
        // and it is applied to the wrapped object's pager with smooth scrolling. It returns true
        // even when user input is disabled and nothing moves.
        val previous = (p0 as ViewPager2).currentItem - 1
        val viewPager = (target as androidx.work.impl.model.i_2).pager as ViewPager2
        if (viewPager.isUserInputEnabled) {
            viewPager.setCurrentItem(previous, true)
        }
        return true
    }

    override fun i(p0: View?, p1: b2_2?): b2_2 {
        // Copies p1's a(), b() and c() values into the wrapped object's m, n and o fields, calls
        // its e(), and returns p1 unchanged. A null p1 throws NullPointerException.
        val searchQuery = p1!!.a()
        (target as i8.f).let {
            it.m = searchQuery
            it.n = p1.b()
            it.o = p1.c()
            it.e()
        }
        return p1
    }

    override fun j(p0: String?, p1: BarcodeFormat?, p2: EnumMap<*, *>?): com.google.zxing.common.BitMatrix {
        // Encodes UPC-A as EAN-13 with a leading zero, so "012345678905" becomes "0012345678905";
        // any other format throws IllegalArgumentException.
        if (p1 != BarcodeFormat.UPC_A) {
            throw IllegalArgumentException("Can only encode UPC-A, but got $p1")
        }
        return (target as com.google.zxing.oned.g).j("0${p0}", BarcodeFormat.EAN_13, p2)
    }

    /**
     * Needs the Vector from the Int constructor's default branch.
     */
    fun addItem(item: bh.d_2) {
        (target as Vector<Any?>).addElement(item)
    }

    fun getItem(index: Int) : bh.d_2 {
        // elementAt throws ArrayIndexOutOfBoundsException for an index outside the vector, and the
        // cast fails if an element of another type was stored.
        return (target as Vector<*>).elementAt(index) as bh.d_2
    }


}
