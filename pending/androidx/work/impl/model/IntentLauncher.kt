/*
 * Bundles unrelated single-method callbacks into one class: building a profile from JSON, pointing
 * media readers at a file descriptor, binding a list row, choosing between local and remote module
 * versions, swapping a cached instance, re-wrapping registered components, and launching intents.
 * Only zza reads the constructor's type; every other method ignores it. In the companion,
 * openGmsgIntent either takes a ready intent from the overlay data or builds a VIEW intent from
 * its URL, MIME type, package, component and flag fields. It then hands the intent to
 * launchIntent, which starts it through AdUtils as a URI or as a plain intent and reports the
 * outcome to the optional listeners.
 */
package androidx.work.impl.model

import adsconfig.AdConfig
import adsruntime.AdRuntime
import adsutil.AdLog
import adsutil.AdUtils
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.text.TextUtils
import androidx.work.h0
import callbacks.Callback
import com.airbnb.epoxy.c0_2
import com.airbnb.epoxy.n0_2
import com.airbnb.epoxy.x0_2
import com.bumptech.glide.load.resource.bitmap.d0_2
import com.facebook.FacebookException
import com.facebook.Profile
import com.facebook.internal.q0_2
import com.google.android.gms.ads.internal.overlay.zzc
import com.google.android.gms.internal.ads.zzbci
import com.google.android.gms.internal.ads.zzcat
import com.google.android.gms.internal.measurement.zzna
import com.google.android.gms.internal.measurement.zzng
import com.google.android.gms.internal.measurement.zznr
import com.google.android.gms.internal.measurement.zznx
import com.google.android.gms.internal.measurement.zzod
import com.google.android.gms.internal.measurement.zzpn
import com.google.android.gms.internal.measurement.zzpt
import com.google.android.gms.internal.measurement.zzqf
import com.google.android.gms.measurement.internal.b0_2
import com.google.firebase.components.ComponentRegistrar
import java.io.IOException
import java.util.ArrayList
import java.util.Collections
import kotlin.jvm.internal.Intrinsics
import modules.ModuleSelection
import modules.ModuleSelectionPolicy
import modules.VersionSource
import org.json.JSONObject
import registry.ComponentSpec
import safety.CrashGuard

/**
 * The constructor's type picks the value zza returns and has no effect on any other member.
 */
class IntentLauncher(@JvmField val type: Int) : ModuleSelectionPolicy, Callback, x0_2, c0_2, com.airbnb.epoxy.preload.b_2, com.bumptech.glide.load.resource.bitmap.o_2, d0_2, com.facebook.f, q0_2, com.google.android.gms.common.api.internal.v_2, b0_2 {

    /**
     * The tag is dropped; only type is kept.
     */
    constructor(tag: Any?, type: Int) : this(type)

    /**
     * Returns with no effect when the JSON is null; otherwise builds a Profile and passes it, with
     * true, to the object returned by com.facebook.k_2.f.g().
     */
    override fun c(jSONObject: JSONObject?) {
        val s = jSONObject?.optString("id") ?: return
        val optString: String = jSONObject.optString("link")
        // The null fallback makes this null when the key is absent, so the picture Uri below is
        // null rather than parsed from a default.
        val optString2: String? = jSONObject.optString("profile_picture", null)
        val profile: Profile = Profile(
            s,
            jSONObject.optString("first_name"),
            jSONObject.optString("middle_name"),
            jSONObject.optString("last_name"),
            jSONObject.optString("name"),
            if (optString != null) Uri.parse(optString) else null,
            if (optString2 != null) Uri.parse(optString2) else null
        )
        com.facebook.k_2.f.g().a(profile, true)

    }

    /**
     * Intentionally does nothing with the bitmap or pool.
     */
    override fun a(bitmap: Bitmap?, pool: com.bumptech.glide.load.engine.bitmap_recycle.a_2) {
    }

    /**
     * No-op.
     */
    override fun b() {
    }

    /**
     * Reads the local version first, because whether it is zero decides how the remote version is
     * requested.
     */
    override fun selectModule(context: Context, str: String, versions: VersionSource): ModuleSelection {
        val result = ModuleSelection()
        val i = versions.getLocalVersion(context, str)
        result.localVersion = i
        // The last argument to getRemoteVersion is true only when no local version was found (0).
        val i2 = if (i != 0) {
            val c = versions.getRemoteVersion(context, str, false)
            result.remoteVersion = c
            c
        } else {
            val c = versions.getRemoteVersion(context, str, true)
            result.remoteVersion = c
            c
        }
        // Worked cases: local 3 and remote 5 give 1; local 5 and remote 5 give -1; local 0 and
        // remote 0 give 0, a check that runs before the local >= remote test would return -1.
        val local = result.localVersion
        // Negative when the local version is at least the remote one
        result.selection = if (local == 0 && i2 == 0) 0
        else if (local >= i2) -1
        else 1
        return result
    }

    /**
     * obj must be a ParcelFileDescriptor; any other type throws ClassCastException before the
     * extractor is touched.
     */
    @Throws(IOException::class)
    override fun f(mediaExtractor: MediaExtractor, obj: Any?) {
        mediaExtractor.setDataSource((obj as ParcelFileDescriptor).fileDescriptor)
    }

    /**
     * Same contract as f: obj must be a ParcelFileDescriptor.
     */
    override fun j(
        mediaMetadataRetriever: MediaMetadataRetriever,
        obj: Any?,
    ) {
        mediaMetadataRetriever.setDataSource((obj as ParcelFileDescriptor).fileDescriptor)
    }

    /**
     * Calls n0_2.c with the holder and model, then binds the holder with a null second argument
     * and an empty payload list.
     */
    override fun l(model: com.airbnb.epoxy.b0_2, holder: com.airbnb.epoxy.g0_2, position: Int) {
        n0_2.c(holder, model)
        holder.b(model, null, Collections.emptyList(), position)
    }

    override fun g(facebookException: FacebookException?) {
        Intrinsics.j(facebookException, "Got unexpected exception: ")
    }

    /**
     * Returns a constant that no input changes.
     */
    override fun e(): String {
        return "ig_refresh_token"
    }

    /**
     * Returns a constant that no input changes.
     */
    override fun i(): String {
        return "refresh_access_token"
    }

    /**
     * Synchronized on this launcher, so it serializes only callers that share the same instance.
     */
    @Synchronized
    fun replaceCachedInstance(instance: com.facebook.internal.a_2?): Boolean {
        var previous: com.facebook.internal.a_2? = null
        // While CrashGuard reports the class as disabled, the read is skipped, previous stays null
        // and the method returns false.
        if (!CrashGuard.isDisabled(
                com.facebook.internal.a_2::class.java
            )
        ) {
            try {
                previous = com.facebook.internal.a_2.e
            } catch (th: Throwable) {
                CrashGuard.handleThrowable(com.facebook.internal.a_2::class.java, th)
            }
        }
        // The write has its own guard, so a throwable from the read does not stop the new instance
        // being stored.
        if (!CrashGuard.isDisabled(
                com.facebook.internal.a_2::class.java
            )
        ) {
            try {
                com.facebook.internal.a_2.e = instance

            } catch (th2: Throwable) {
                CrashGuard.handleThrowable(com.facebook.internal.a_2::class.java, th2)
            }
        }
        // True only when an instance was already stored before this call.
        return previous != null
    }

    /**
     * Keeps the registrar's order and returns one entry for each component.
     */
    fun wrapComponents(registrar: ComponentRegistrar): List<*> {
        val arrayList: kotlin.collections.ArrayList<Any> = ArrayList<Any>()
        for (component in registrar.getComponents() as List<ComponentSpec>) {
            val name = component.name
            var wrapped: ComponentSpec = component
            // Unnamed components pass through unchanged; named ones are rebuilt with all fields
            // copied except the factory, which becomes h0(2, name, component).
            if (name != null) {
                val factory = h0(2, name, component)
                val componentType = component.type
                val events = component.publishedEvents
                val interfaces = component.providedInterfaces
                val dependencies = component.dependencies
                val instantiation = component.instantiation
                wrapped = ComponentSpec(name, interfaces, dependencies, instantiation, componentType, factory, events)
            }
            arrayList.add(wrapped)

        }
        return arrayList
    }

    companion object {
        /**
         * Returns true only for a successful launch: in URI mode the open code must equal 5; in
         * direct mode startIntent must not throw ActivityNotFoundException.
         */
        @JvmStatic
        fun launchIntent(
            context: Context,
            intent: Intent,
            launchListener: com.google.android.gms.ads.internal.overlay.j_2?,
            resultListener: com.google.android.gms.ads.internal.overlay.h_2?,
            launchAsUri: Boolean,
        ): Boolean {
            val i: Int
            if (launchAsUri) {
                // In URI mode a missing activity is logged and turned into code 6, so
                // resultListener.zzb always gets a code and the method returns false.
                i = try {
                    AdRuntime.instance.utils.javaClass
                    val i2 = AdUtils.openUri(context, intent.data)
                    // launchListener.zzg runs only after openUri returns without throwing.
                    if (launchListener != null) {
                        launchListener.zzg()
                        i2
                    } else i2
                } catch (e: ActivityNotFoundException) {
                    zzcat.zzj(e.message)
                    6
                }
                resultListener?.zzb(i)
                return i == 5
            }
            // Exceptions other than ActivityNotFoundException leave the method uncaught, and
            // neither listener hears of them.
            return try {
                AdLog.debug("Launching an intent: " + intent.toURI())
                val utils = AdRuntime.instance.utils
                AdUtils.startIntent(context, intent)
                if (launchListener != null) {
                    launchListener.zzg()
                }
                resultListener?.zza(true)
                true
            } catch (e2: ActivityNotFoundException) {
                zzcat.zzj(e2.message)
                resultListener?.zza(false)
                false
            }
        }


        /**
         * Needs non-null data. A prepared intent in h is launched as-is, and the URL, type,
         * package, component and flag fields are never read.
         */
        @JvmStatic
        fun openGmsgIntent(
            context: Context,
            intentData: zzc?,
            launchListener: com.google.android.gms.ads.internal.overlay.j_2?,
            resultListener: com.google.android.gms.ads.internal.overlay.h_2?,
        ):Boolean{
            var flags: Int
            if (intentData == null) {
                zzcat.zzj("No intent data for launcher overlay.")
                return false
            }
            // Runs before any field is read, so it also runs for the prepared-intent path.
            zzbci.zza(context)
            val launchAsUri: Boolean = intentData.j
            val directIntent: android.content.Intent? = intentData.h
            if (directIntent != null) {
                return launchIntent(context, directIntent, launchListener, resultListener, launchAsUri)
            }
            val intent = Intent()
            val url = intentData.b
            // Without a URL there is nothing to view, so nothing is launched and false is
            // returned.
            if (TextUtils.isEmpty(url)) {
               zzcat.zzj("Open GMSG did not contain a URL.")
                return false
            }
            val mimeType = intentData.c
            // With an empty MIME type only the data Uri is set.
            if (!TextUtils.isEmpty(mimeType)) {
                intent.setDataAndType(Uri.parse(url), mimeType)
            } else {
                intent.setData(Uri.parse(url))
            }
            intent.setAction("android.intent.action.VIEW")
            val packageName = intentData.d
            if (!TextUtils.isEmpty(packageName)) {
                intent.setPackage(packageName)
            }
            // Must be "package/class". For example "a.b/a.b.Main" splits into "a.b" and
            // "a.b.Main"; "a.b/x/y" gives "a.b" and "x/y" because of the limit; "a.b" alone yields
            // one part and aborts with false.
            val componentName = intentData.e
            if (!TextUtils.isEmpty(componentName)) {
                val parts = componentName.split("/", limit = 2)
                if (parts.size < 2) {
                    zzcat.zzj("Could not parse component name from open GMSG: $componentName")
                    return false
                }
                intent.setClassName(
                    parts[0],
                    parts[1]
                )
            }
            // Parsed as a decimal Int. Text that fails to parse becomes 0, and adding 0 leaves the
            // intent's flags unchanged.
            val flagsText = intentData.f
            if (!TextUtils.isEmpty(flagsText)) {
                try {
                    flags =  flagsText.toInt()
                } catch (e2: NumberFormatException) {
                   zzcat.zzj("Could not parse intent flags.")
                    flags = 0
                }
                intent.addFlags(
                    flags
                )
            }
            // The second config flag is consulted only when the first is false, so the extra flag
            // plus opt-out extra and prepareIntent are never both applied.
            if (AdConfig.instance.flags.zzb(zzbci.zzer) as Boolean) {
                intent.addFlags(268435456)
                intent.putExtra("android.support.customtabs.extra.user_opt_out", true)
            } else if (AdConfig.instance.flags.zzb(zzbci.zzeq) as Boolean) {
                AdRuntime.instance.utils
                AdUtils.prepareIntent(context, intent)
            }
            return launchIntent(context, intent, launchListener, resultListener, launchAsUri)
        }
    }

    /**
     * Types 20 to 28 each return their own provider's value; every other type, including the
     * default, falls back to zzng.zzam() converted to Int.
     */
    override fun zza(): Any {
        return when (type) {
            20 -> zzng.zza()
            21 -> zzpn.zze()
           22-> zzpn.zzh()
            23-> zzpt.zza()
            24-> zznx.zza()
          28  -> zzqf.zza()
            27-> zzna.zza()
            25-> zzod.zzb()
            26-> zznr.zzb()
            else -> {
                zzng.zzam().toInt()
            }
        }
    }
}
