/*
 * Static helpers sit behind one companion object, alongside a shared Setup holder whose context
 * and mode stay null until init is called. The helpers don't call one another. They map error
 * codes to hints, convert JCA elliptic-curve parameters into spongycastle X9.62 form, look up
 * drawables and preferences, and check a nine-slot array for zeros. updateUserData merges hashed
 * user fields into q_2.internalUserData and submits the whole map as JSON on the FacebookSdk
 * executor. updateAdDebugLogging reads the device's developer-settings flag before acting.
 */
package app.book.dao

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.provider.Settings

import androidx.appcompat.widget.ResourceManagerInternal

import org.spongycastle.asn1.ASN1ObjectIdentifier as ObjectIdentifier
import com.facebook.appevents.q_2
import com.facebook.internal.r0
import com.google.android.gms.internal.ads.zzbdx
import com.google.android.gms.internal.ads.zzcas
import com.google.android.gms.internal.ads.zzcat
import com.google.android.gms.internal.ads.zzcbj
import crashshield.CrashShield
import org.spongycastle.asn1.x9.X9ECParameters as CurveParameters
import org.spongycastle.asn1.x9.X962Parameters as EcParameters
import org.spongycastle.jce.spec.ECNamedCurveSpec as NamedCurveSpec
import org.spongycastle.jcajce.provider.asymmetric.util.ECUtil as EcUtil

import dmw.mangacat.app.R

import java.math.BigInteger
import java.security.spec.ECParameterSpec

abstract class AppUtils {
    abstract fun drawLayers(canvas: Canvas, fg: Bitmap, glow: Bitmap, left: Float, top: Float, useMirror: Boolean)
    /** The set-up of the app's utilities the login screen runs first: keeps the application context and the mode asked for. */
    class Setup {
        // Null until init runs, and only init writes it. When an application context exists it is
        // stored in place of the one passed in, so the shared holder keeps the app-wide context
        // rather than, for example, an Activity.
        var context: Context? = null
            private set
        var mode: utils.InitMode? = null
            private set

        // A later call simply overwrites both values.
        fun init(context: Context, mode: utils.InitMode) {
            this.context = context.applicationContext ?: context
            this.mode = mode
        }
    }

    companion object {
        /** The one shared set-up. */
        @JvmStatic
        val instance = Setup()

        /**
         * Only id and generation are copied out of the work spec, and every other field of
         * workSpec is dropped.
         */
        @JvmStatic
        public fun toModel(workSpec: androidx.work.impl.model.q_2): androidx.work.impl.model.WorkGenerationalId {
            return androidx.work.impl.model.WorkGenerationalId(workSpec.id, workSpec.generation)
        }

        /**
         * Picks one of three X9.62 forms. A named curve becomes its OID, null becomes the implicit
         * form carried by DERNull, and any other spec is written out explicitly. The return inside
         * two branches exits with the same value the when would yield.
         */
        @JvmStatic
        public fun toBcParams(spec: ECParameterSpec?, compress: Boolean): EcParameters {
            return when {
                spec is NamedCurveSpec -> {
                    // Looks up the OID registered for the curve name. If none is found, the name
                    // itself is parsed as a dotted OID string, and ASN1ObjectIdentifier throws
                    // when it is not in that form.
                    val curvo = EcUtil.getNamedCurveOid(spec.name)
                    return EcParameters(curvo ?: ObjectIdentifier(spec.name))
                }
                spec == null -> EcParameters(org.spongycastle.asn1.DERNull.INSTANCE)
                else -> {
                    // The explicit form needs spongycastle's own curve and point types, so the JCA
                    // curve and generator are converted first. compress chooses compressed or
                    // uncompressed encoding for the generator point.
                    val curve = org.spongycastle.jcajce.provider.asymmetric.util.EC5Util.convertCurve(spec.getCurve())
                    val g = org.spongycastle.jcajce.provider.asymmetric.util.EC5Util.convertPoint(curve, spec.getGenerator(), compress)
                    // The JCA cofactor is an Int and is widened to BigInteger. The curve seed is
                    // passed through as the spec holds it.
                    return EcParameters(CurveParameters(
                        curve,
                        g,
                        spec.getOrder(),
                        BigInteger.valueOf(spec.getCofactor().toLong()),
                        spec.getCurve().getSeed()
                    ))

                }
            }
        }

        /**
         * Goes through AppCompat's ResourceManagerInternal singleton instead of the context's
         * resources, and may return null.
         */
        @JvmStatic
        fun getDrawable(context: Context, resId: Int): Drawable? {
            return ResourceManagerInternal.get().getDrawable(context, resId)
        }

        /**
         * Opens the private preferences file named com.google.firebase.messaging, so entries here
         * are shared with any code opening that same name.
         */
        @JvmStatic
        fun getMessagingPrefs(context: Context): SharedPreferences {
            val appContext = context.applicationContext ?: context
            return appContext.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE)
        }

        /**
         * Three negative codes map to string resources and every other code passes errorMsg
         * through. For example, -1 gives the network hint, while 0 or 404 returns errorMsg
         * unchanged.
         */
        @JvmStatic
        fun getErrorHint(context: Context, errorMsg: String, errorType: Int): String {
            return when(errorType) {
                -2 -> context.getString(R.string.error_hint_text_common)
                -1 -> context.getString(R.string.error_hint_text_network)
                -5 -> context.getString(R.string.error_hint_text_refresh)
                else -> errorMsg
            }
        }

        /** The screens' names for [getErrorHint]. */
        @JvmStatic
        fun getErrorMessage(context: Context, errorMsg: String, errorType: Int): String = getErrorHint(context, errorMsg, errorType)

        /**
         * A third name for getErrorHint, with identical results.
         */
        @JvmStatic
        fun formatErrorMessage(context: Context, errorMsg: String, errorType: Int): String = getErrorHint(context, errorMsg, errorType)

        /**
         * Checks exactly indices 0 through 8. The array needs at least nine longs or an
         * ArrayIndexOutOfBoundsException is thrown. From index 9 on nothing is read, so a non-zero
         * value only at index 9 still yields true.
         */
        @JvmStatic
        public fun isZeroArray(array: LongArray): Boolean {
            for(i in 0..8) {
                if(array[i] != 0L) return false
            }
            return true
        }

        /**
         * Does nothing while CrashShield reports q_2's class as crashing. Any throwable inside is
         * handed to CrashShield instead of propagating.
         */
        @JvmStatic
        fun updateUserData(ud: HashMap<String, String>) {
            if (CrashShield.isObjectCrashing(q_2::class.java)) return
            try {
                // q_2 is loaded on demand when its loaded flag is false, before internalUserData
                // is read.
                val isSchemaOpened = q_2.loaded.get()
                if (!isSchemaOpened) {
                    q_2.instance.loadIfNeeded()
                }
                val internalUD = q_2.internalUserData
                for ((key, rawValue) in ud) {
                    // Strips spaces and control characters (every char up to ' ') from both ends,
                    // normalizes by key, and stores only the sha256Hex result.
                    val value = rawValue.trim { it <= ' ' }
                    val hashedValue = r0.sha256Hex(q_2.instance.normalize(key, value))
                    if (internalUD.containsKey(key)) {
                        // This value shadows the trimmed input. In this branch it is the stored
                        // comma-separated history, and the final else below appends that stored
                        // string.
                        val value = internalUD[key]
                        val values = value?.split(",")?.toTypedArray() ?: arrayOf() // 从map中取得上次的值
                        val knownValues = values.toMutableSet()
                        // A match returns from updateUserData itself, so later entries and the
                        // serialize-and-submit step are skipped.
                        if (knownValues.contains(hashedValue)) {
                            return
                        } // 如果历史记录中已经包含了要存们的数据，就直接返回
                        val sb = StringBuilder()
                        // split always yields at least one element, so this case is reached only
                        // when the stored value is null. An empty stored string goes to the last
                        // branch and gives ",hash".
                        if (values.isEmpty()) {
                            sb.append(hashedValue)
                        } else if (values.size >= 5) { // 如果历史记录数量超过等于5条，就把之前的从历史记录中删除， 重新赋值
                            // Keeps elements 1 to 4 and appends the new hash. Stored a,b,c,d,e
                            // plus f becomes b,c,d,e,f, and with seven stored values the last two
                            // are dropped too.
                            for (i in 1..4) {
                                sb.append(values[i])
                                sb.append(",")
                            }
                            sb.append(hashedValue)
                            knownValues.remove(values[0])
                        } else { // 否则的话，直接在原有的基础上
                            sb.append(value)
                            sb.append(",")
                            sb.append(hashedValue)
                        }
                        internalUD[key] = sb.toString() // 把新的 hash 值添加进列表，更新原有数据
                    } else {
                        internalUD[key] = hashedValue
                    }
                }
                // The whole map is serialized, not only the changed keys. A failure to submit is
                // reported to CrashShield under the instance rather than the class.
                val serialized = r0.mapToJson(internalUD)
                if (CrashShield.isObjectCrashing(q_2.instance)) return
                try {
                    com.facebook.FacebookSdk.getExecutor().execute(com.facebook.appevents.p_2(serialized, 0))
                } catch (e: Throwable) {
                    CrashShield.handleThrowable(q_2.instance, e)
                }
            } catch (e: Throwable) {
                CrashShield.handleThrowable(q_2::class.java, e)
            }
        }

        /**
         * Acts only while zzbdx.zza.zze() reads true. The setting defaults to 0 when absent, and a
         * failure to read it is logged through zzcat.zzk and ends the call.
         */
        @JvmStatic
        public fun updateAdDebugLogging(context: Context) {
            zzcas.zza
            if (zzbdx.zza.zze() as Boolean) {
                val debugSetting: Int
                try {
                    debugSetting = Settings.Global.getInt(context.getContentResolver(), "development_settings_enabled", 0)
                } catch (e:Exception) {
                    zzcat.zzk("Fail to determine debug setting.", e)
                    return
                }
                // Runs only when developer settings are on and zzcas.zzl() is false. The future is
                // handed to zzcbj.zza with a fixed label.
                if (debugSetting != 0 && !zzcas.zzl()) {
                    val future = com.google.android.gms.ads.internal.overlay.d_2(context).zzb()
                    zzcat.zzi("Updating ad debug logging enablement.")
                    zzcbj.zza(future, "AdDebugLogUpdater.updateEnablement")
                }
            }
        }
    }

}
