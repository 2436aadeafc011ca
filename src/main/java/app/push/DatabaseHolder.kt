/*
 * Implements many unrelated callback interfaces in one class, and every method reads the single
 * mutable payload field and casts it to the type that method needs. As a result, a method only
 * works on an instance whose payload already holds that type, and calling it on any other instance
 * throws ClassCastException. The constructors choose the payload: a copy of a Bundle, or one
 * object picked by an integer code. The Bundle methods layer on getBundleValue to read
 * push-message fields as booleans, integers, JSON arrays, light settings, vibration patterns and
 * localized strings. The other methods each hand their arguments to the payload: they complete
 * futures and tasks, finish activities, or record database and preference state.
 */
package app.push

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat as NodeInfo
import accessibility.NodeProviderApi19
import accessibility.NodeProviderApi26
import accessibility.ViewCommand
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.database.Cursor
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.view.View

import androidx.room.u_2
import androidx.room.x_2

import app.framework.common.ui.reader_group.WelvaNoFactory

import cachestrategy.StrategyFactory

import callbacks.ResultCallback

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.bumptech.glide.load.DataSource
import com.facebook.FacebookSdk
import com.google.android.gms.ads.AdFormat
import com.google.android.gms.common.api.internal.t_2
import com.google.android.gms.common.internal.TelemetryData
import com.google.android.gms.internal.ads.zzfyz
import com.google.android.gms.internal.base.zaa
import com.google.android.gms.internal.base.zac
import com.google.android.gms.measurement.internal.q0_2
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.play.core.appupdate.e_2
import com.google.common.collect.ImmutableMap
import com.google.common.reflect.j_2
import com.google.common.reflect.v_2
import com.google.common.reflect.z_2
import com.google.common.util.concurrent.m0_2
import com.belvenix.app.ui.main.MainActivity
import com.belvenix.app.ui.profile.ImageUCopActivity
import com.belvenix.app.ui.splash.SplashActivity
import com.belvenix.app.ui.splash.SplashViewModel
import com.elritix.data.useraction.database.AppDatabase
import com.yalantis.ucrop.callback.BitmapCropCallback

import crash.shield.CrashShield

import db.CursorColumns
import androidx.room.util.DBUtil

import dao.UserActionShowTimeEntity as ShowTimeEntity

import com.google.android.material.resources.CancelableFontCallback.ApplyFont as FontCallback

import functions.Transformer

import group.deny.app.analytics.SensorsAnalytics as AnalyticsManager
import group.deny.attribution.Attribution
import group.deny.belvenix.injection.Injection
import group.deny.reader.config.Theme as ReaderTheme

import imageload.DefaultTransitionBuilder

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.util.Arrays
import java.util.HashSet
import java.util.Locale
import java.util.MissingFormatArgumentException
import java.util.concurrent.TimeUnit

import kotlin.collections.p0

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import playservices.AvailabilityChecker
import playservices.ServiceVersion

import providers.ValueProvider

import retrofit2.HttpException

import shared.Holder

import startup.StartupRunner

import tasks.CompletionSource

import telemetry.TelemetryClient

import timing.Timeouts

import transition.ImageTransition
import transition.TransitionBuilder

/**
 * payload is typed Any? and is reassigned by the Int constructor and by getBackground, so its
 * runtime type, not this declaration, decides which overrides can run without a cast failure.
 */
class DatabaseHolder(@JvmField var payload: Any?) : ResultCallback, Transformer, InstallReferrerStateListener, zzfyz,
    ValueProvider, FontCallback, BitmapCropCallback, ReaderTheme, t_2, TransitionBuilder, ViewCommand, retrofit2.Callback<Any?> {
    constructor() : this(null as Any?)

    /**
     * Copying the bundle means later changes to the caller's Bundle do not show through
     * getBundleValue; a null bundle fails at once with NullPointerException("data") instead of at
     * the first read.
     */
    constructor(bundle: Bundle?) : this(Bundle(bundle ?: throw NullPointerException("data")) as Any?)

    constructor(int: Int) : this(null as Any?) {
        // Codes not listed here, including 0 and negatives, fall to else and leave payload an
        // empty HashSet.
        payload = when (int) {
            3 -> {
                val mainLooper = Looper.getMainLooper()
                // From API 28 the async handler comes from HandlerCompat; below that, reflection
                // calls Handler's (Looper, Callback, boolean) constructor with true.
                if (Build.VERSION.SDK_INT >= 28) {
                    androidx.core.os.HandlerCompat.createAsync(mainLooper)
                } else try {
                    Handler::class.java
                        .getDeclaredConstructor(
                            Looper::class.java,
                            Handler.Callback::class.java,
                            Boolean::class.javaPrimitiveType
                        )
                        .newInstance(mainLooper, null, true)
                } catch (e: IllegalAccessException) {
                    // If the reflective constructor cannot be reached or built, a plain
                    // main-looper Handler is used, so code 3 still yields a Handler.
                    Handler(mainLooper)
                } catch (e: InstantiationException) {
                    Handler(mainLooper)
                } catch (e: NoSuchMethodException) {
                    Handler(mainLooper)
                } catch (e: InvocationTargetException) {
                    // A failure thrown inside the constructor is unwrapped: RuntimeException and
                    // Error are rethrown as they are, and anything else is wrapped in a
                    // RuntimeException.
                    when (val target = e.cause) {
                        is RuntimeException -> throw target
                        is Error -> throw target
                        else -> throw RuntimeException(target)
                    }
                }
            }

            5 -> {
                val sharedPreferences = FacebookSdk.getApplicationContext().getSharedPreferences(
                    "com.facebook.AccessTokenManager.SharedPreferences",
                    0
                )
                StrategyFactory(14)
                sharedPreferences
            }

            10 -> ImmutableMap.of<Any, Any>()
            13 -> WelvaNoFactory.create("create(...)")
            20 -> {
                if (Build.VERSION.SDK_INT >= 26) {
                    // Which provider class is built depends on whether the device is at API 26 or
                    // above, and both receive this instance.
                    NodeProviderApi26(this)
                } else {
                    NodeProviderApi19(this)
                }
            }

            25 -> q0_2(Timeouts.duration, TimeUnit.MINUTES)
            else -> HashSet<Any>()
        }
    }

    /** The dialog's show time, by the name the dialog actions call. */
    fun updateShowTime(id: Int, time: Int) = recordShowTime(id, time)

    /**
     * Requires payload to be a Holder whose value is the AppDatabase. It must run off the main
     * thread, because Room's assertNotMainThread throws there. A zero showTime only creates a
     * missing row, while any other value is written straight through.
     */
    fun recordShowTime(id: Int, showTime: Int) {
        val database = (payload as Holder).value as AppDatabase
        if (showTime == 0) {
            val dao = database.showTimeDao()
            val query = x_2.a(1, "select * from user_action_show_time where id=?")
            query.m(1, id.toLong())
            val roomDatabase: u_2 = dao.database
            roomDatabase.assertNotMainThread()
            // The cursor is read only for its first row, and the finally block closes it even when
            // a column lookup throws.
            val cursor: Cursor = DBUtil.query(roomDatabase, query, false)
            val entity: ShowTimeEntity?
            try {
                val idIndex = CursorColumns.indexOf(cursor, "id")
                val showTimeIndex = CursorColumns.indexOf(cursor, "showTime")
                val floatDialogCloseIndex = CursorColumns.indexOf(cursor, "floatDialogClose")
                entity = if (cursor.moveToFirst()) {
                    ShowTimeEntity(
                        cursor.getInt(idIndex),
                        cursor.getInt(showTimeIndex),
                        cursor.getInt(floatDialogCloseIndex) != 0
                    )
                } else {
                    null
                }
            } finally {
                cursor.close()
                query.i()
            }
            // Only insert a zero show time when no row exists yet.
            if (entity == null) {
                // Example: for id 7 with an existing row at showTime 120, a call with showTime 0
                // writes nothing, so 120 stays; with no row, (7, 0, false) is inserted.
                database.showTimeDao().insert(ShowTimeEntity(id, 0, false))
            }
        } else {
            database.showTimeDao().insert(ShowTimeEntity(id, showTime, false))
        }
    }

    /**
     * Returns false and leaves the view untouched when the behavior refuses the dismiss; otherwise
     * it moves the view by a full width, hides it, and reports true.
     */
    override fun perform(view: View): Boolean {
        val behavior = payload as SwipeDismissBehavior<*>
        if (behavior.canSwipeDismissView(view)) {
            val isRtl = view.layoutDirection == 1
            val swipeDirection = behavior.e
            view.offsetLeftAndRight(
                if (swipeDirection == 0 && isRtl || swipeDirection == 1 && !isRtl) -view.width else view.width
            )
            view.alpha = 0f
            behavior.b?.onDismiss(view)
            return true
        }
        return false
    }

    /**
     * The TelemetryData held in payload is written into the parcel from the client's service and
     * sent with code 1. The completion source gets a null result only after that call returns, so
     * a throw leaves it incomplete.
     */
    override fun accept(client: Any?, source: Any?) {
        val apiClient = client as TelemetryClient
        val completionSource = source as CompletionSource
        val service: zaa = apiClient.service as zaa
        val parcel = service.zaa()
        zac.zad(parcel, payload as TelemetryData)
        service.zad(1, parcel)
        completionSource.setResult(null)
    }

    /**
     * The argument is ignored; every call returns the same Maybe stored in payload.
     */
    override fun apply(o: Any?): Any = payload as io.reactivex.Maybe<*>

    /**
     * With forceNew a fresh drawable is made each time; otherwise the first call stores its
     * drawable in payload, and later calls return that same instance.
     */
    override fun getBackground(context: Context, forceNew: Boolean): Drawable =
        if (forceNew) {
            ColorDrawable(Color.parseColor("#B3D4B4"))
        } else {
            (payload as ColorDrawable?) ?: ColorDrawable(Color.parseColor("#B3D4B4"))
                .also { payload = it }
        }

    /**
     * Building is delegated to the DefaultTransitionBuilder in payload, and its result is wrapped
     * together with this instance.
     */
    override fun build(source: DataSource?, firstResource: Boolean): ImageTransition {
        val transition: ImageTransition = (payload as DefaultTransitionBuilder).build(source, firstResource)
        return androidx.work.impl.model.c_2(18, this, transition)
    }

    fun createNodeInfo(virtualViewId: Int): NodeInfo? {
        return null
    }

    /**
     * Requires payload to be the future of the call; a transport failure completes it
     * exceptionally with the throwable unchanged.
     */
    override fun onFailure(call: retrofit2.Call<Any?>, throwable: Throwable) {
        (payload as retrofit2.CallCancelCompletableFuture<Any?>).completeExceptionally(throwable)
    }

    override fun apply(typeface: Typeface?) {
        (payload as com.google.android.material.internal.b_2).also { behavior ->
            if (behavior.o(typeface)) {
                behavior.i(false)
            }
        }
    }

    fun findFocus(focus: Int): NodeInfo? {
        return null
    }

    /**
     * Only a 2xx raw status completes the future normally, and the body may be null. Any other
     * status completes it with an HttpException built from the response.
     */
    override fun onResponse(call: retrofit2.Call<Any?>, response: retrofit2.Response<Any?>) {
        (payload as retrofit2.CallCancelCompletableFuture<Any?>).run {
            if (response.raw().isSuccessful) {
                complete(response.body())
            } else {
                completeExceptionally(HttpException(response))
            }
        }
    }

    /**
     * A null key throws at the !! check. Example: "1" or "TRUE" gives true, while "yes", "0" or a
     * missing key gives false.
     */
    fun getBoolean(str: String?): Boolean =
        getBundleValue(str!!).run {
            ("1" == this) || this.toBoolean()
        }

    /**
     * When the short "gcm.n." key is absent, the same key with the prefix "gcm.notification." is
     * tried. Example: a missing "gcm.n.title" reads "gcm.notification.title" if that key exists,
     * and otherwise reads the original key, which yields null.
     */
    fun getBundleValue(str: String): String? {
        var parcel = str
        val bundle = payload as Bundle
        if (bundle.containsKey(parcel).not() && parcel.startsWith("gcm.n.")) {
            val key: String =
                if (!parcel.startsWith("gcm.n.")) parcel else parcel.replace(
                    "gcm.n.",
                    "gcm.notification."
                )
            if (bundle.containsKey(key)) {
                parcel = key
            }
        }
        return bundle.getString(parcel)
    }

    /**
     * A missing or empty value gives null without a report, while text that does not parse gives
     * null after reportInvalidKey. Example: "42" gives 42 and "4x" gives null.
     */
    fun getInteger(str: String): Int? =
        getBundleValue(str).let {
            if (it.isNullOrEmpty().not()) {
                try {
                    return Integer.parseInt(it)
                } catch (e: NumberFormatException) {
                    reportInvalidKey(str)
                }
            }
            return null
        }

    /**
     * Follows the same rules as getInteger: empty means null, and malformed JSON is reported and
     * then null.
     */
    fun getJsonArray(str: String): JSONArray? =
        getBundleValue(str).let {
            if (it.isNullOrEmpty().not()) {
                try {
                    return JSONArray(it)
                } catch (e: JSONException) {
                    reportInvalidKey(str)
                }
            }
            return null
        }

    /**
     * These theme overrides return fixed values that do not depend on payload, and the theme is
     * never night.
     */
    override fun getTextColor(): Int {
        return Color.parseColor("#22162E")
    }

    override fun getThemeId(): String {
        return "theme.5"
    }

    override fun isNightTheme(): Boolean {
        return false
    }

    override fun getShadowColor(): Int {
        return Color.parseColor("#80000000")
    }

    // The served ucrop (2.2.0) reports a crop without its offsets.
    override fun onBitmapCropped(resultUri: Uri, imageWidth: Int, imageHeight: Int) =
        onBitmapCropped(resultUri, 0, 0, imageWidth, imageHeight)

    /**
     * Requires payload to be the crop activity. The result carries the output URI, the view's
     * current target aspect ratio, width and height, and the activity finishes after setResult.
     */
    fun onBitmapCropped(resultUri: Uri, offsetX: Int, offsetY: Int, imageWidth: Int, imageHeight: Int) {
        (payload as ImageUCopActivity).also { activity ->
            val targetAspectRatio = activity.cropImageView.targetAspectRatio
            activity.setResult(
                2,
                Intent()
                    .putExtra("com.yalantis.ucrop.OutputUri", resultUri)
                    .putExtra("com.yalantis.ucrop.CropAspectRatio", targetAspectRatio)
                    .putExtra("com.yalantis.ucrop.ImageWidth", imageWidth)
                    .putExtra("com.yalantis.ucrop.ImageHeight", imageHeight)
            )
        }.finish()
    }

    /**
     * The error is stored through setResultError before finish, so the caller receives it as the
     * activity result.
     */
    override fun onCropFailure(throwable: Throwable) {
        (payload as ImageUCopActivity).also { activity ->
            activity.setResultError(throwable)
        }.finish()
    }

    override fun onInstallReferrerServiceDisconnected() {
    }

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        // After CrashShield has marked this instance as crashed, the callback returns at once and
        // does nothing.
        if (CrashShield.isCrashed(this)) {
            return
        }
        val referrerClient = payload as InstallReferrerClient
        try {
            when (responseCode) {
                InstallReferrerClient.InstallReferrerResponse.OK -> {
                    val referrerDetails = try {
                        referrerClient.installReferrer
                    } catch (e: RemoteException) {
                        // A RemoteException while reading details returns before endConnection, so
                        // the connection stays open in that case.
                        return
                    }
                    val referrer = referrerDetails.installReferrer

                    // Keep only referrers that come from Facebook.
                    if (referrer != null && (referrer.contains("fb") || referrer.contains("facebook"))) {
                        val referrerUrl: String = referrer

                        FacebookSdk.getApplicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
                            .edit()
                            .putString("install_referrer", referrerUrl)
                            .apply()
                    }
                    // Just mark as was handled.
                    FacebookSdk.getApplicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
                        .edit()
                        .putBoolean("is_referrer_updated", true)
                        .apply()
                }

                // An unsupported feature also sets is_referrer_updated, so only OK and this code
                // mark the referrer as handled; other response codes change no preference.
                InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED ->
                    FacebookSdk.getApplicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
                        .edit()
                        .putBoolean("is_referrer_updated", true)
                        .apply()

                else -> {}
            }
            // A failure in endConnection is swallowed, so it cannot reach the outer catch or be
            // recorded.
            try {
                referrerClient.endConnection()
            } catch (e: Exception) {
            }
        } catch (th: Throwable) {
            // Any other throwable from the handling above is recorded against this instance
            // instead of propagating.
            CrashShield.recordCrash(this, th)
        }
    }

    /**
     * Reads a three-element JSON array of a colour string and two integers. Example: ["#FF0000",
     * 500, 1000] gives the parsed colour, 500 and 1000. A wrong length, an unparsable colour or
     * black gives null.
     */
    fun getLightSettings(): IntArray? =
        getJsonArray("gcm.n.light_settings")?.let {
            try {
                if (it.length() != 3) {
                    throw JSONException("lightSettings don't have all three fields")
                }
                val argbInt = Color.parseColor(it.optString(0))
                if (argbInt == Color.BLACK) {
                    throw IllegalArgumentException("Transparent color is invalid")
                }
                return IntArray(3) { i ->
                    when (i) {
                        0 -> argbInt
                        1 -> it.optInt(1)
                        2 -> it.optInt(2)
                        else -> return null
                    }
                }
            } catch (e: JSONException) {
                it.toString()
                return null
            } catch (e: IllegalArgumentException) {
                it.toString()
                e.message
                return null
            }
        }

    /**
     * Each element becomes its string form through optString, so numbers in the array arrive as
     * text for format arguments.
     */
    fun getLocalizedArgs(key: String): Array<out Any?>? =
        getJsonArray("${key}_loc_args")?.run {
            Array(length()) { i -> optString(i) }
        }

    fun getLocalizedKey(key: String) =
        getBundleValue("${key}_loc_key")

    /**
     * A literal value under the key wins. Otherwise the string resource named by key_loc_key in
     * pkg is formatted with key_loc_args. Example: an empty "gcm.n.body" with "gcm.n.body_loc_key"
     * = "welcome" and args ["5"] returns getString(id, "5").
     */
    fun getLocalizedString(res: Resources, pkg: String, key: String): String? =
        getBundleValue(key).let {
            if (it.isNullOrEmpty().not()) {
                return it
            }
            val localizedKey = getLocalizedKey(key)
            if (localizedKey.isNullOrEmpty()) {
                return null
            }
            val id = res.getIdentifier(localizedKey, "string", pkg)
            // getIdentifier returns 0 for an unknown name, so a localization key that names no
            // resource is reported and gives null.
            if (id == 0) {
                reportInvalidKey(key + "_loc_key")
                return null
            }
            val localizedArgs = getLocalizedArgs(key)
            return if (localizedArgs == null) {
                res.getString(id)
            } else {
                try {
                    res.getString(id, *localizedArgs)
                } catch (e: MissingFormatArgumentException) {
                    reportInvalidKey(key)
                    localizedArgs.contentToString()
                    null
                }
            }
        }

    /**
     * Needs at least two entries. Example: [0, 200, 100] gives 0, 200, 100, while [300] gives
     * null. A non-numeric element becomes 0 through optLong.
     */
    fun getVibratePattern(): LongArray? =
        getJsonArray("gcm.n.vibrate_timings")?.let {
            try {
                if (it.length() <= 1) {
                    throw JSONException("vibrateTimings have invalid length")
                }
                return LongArray(it.length()) { i -> it.optLong(i) }
            } catch (e: JSONException) {
                it.toString()
                return null
            } catch (e: NumberFormatException) {
                it.toString()
                return null
            }
        }

    /**
     * Requires payload to be the splash activity. A returning user only finishes it. A new user
     * first gets preferences, analytics and attribution set up, then MainActivity is started
     * before finish.
     */
    fun navigateFromSplash(isNewUser: Boolean) {
        (payload as SplashActivity).also { activity ->
            if (isNewUser) {
                StartupRunner.start(
                    p0.c()
                )
                val viewModel = activity.viewModelLazy.value as SplashViewModel
                // show_preference_guide is true only when the default locale's language is "zh";
                // for every other language the first language is sent to analytics instead.
                viewModel.repository.coreStore.preferences.putBoolean(
                    "show_preference_guide",
                    Locale.getDefault().language == "zh"
                )
                if (Locale.getDefault().language != "zh") {
                    val language = Injection.currentLanguage()
                    val obj = JSONObject()
                    obj.put("app_first_language", language)
                    AnalyticsManager.sensorsApi?.profileSetOnce(obj)
                    AnalyticsManager.setUserLanguage(language)
                }

                // Availability result 0 selects the install-referrer path, and any other result
                // reports attribution directly.
                val isGpStore = AvailabilityChecker.instance.check(
                    activity,
                    ServiceVersion.minimum
                ) == 0
                val attribution = Attribution.lazyInstance.value
                if (isGpStore.not()) {
                    attribution.reportAttribution()
                } else {
                    val client = InstallReferrerClient.newBuilder(attribution.context).build()
                    try {
                        // A failure to start the referrer connection is swallowed, so navigation
                        // to MainActivity still happens.
                        client.startConnection(androidx.work.impl.model.e_2(9, client, attribution))
                    } catch (e: Exception) {
                        e.message
                    }
                }

                Intent(
                    activity,
                    MainActivity::class.java
                ).putExtra("first", false).run(activity::startActivity)

                activity.finish()
            } else {
                activity.finish()
            }
        }
    }

    companion object {
        @Volatile
        @JvmField
        var instance: DatabaseHolder? = null

        @JvmStatic
        fun reportInvalidKey(key: String) {
            if (key.startsWith("gcm.n.")) {
                key.substring(6)
            }
        }

        @JvmStatic
        fun hasNotificationFlag(extras: Bundle): Boolean =
            "1" == extras.getString("gcm.n.e")
                    || "1" == extras.getString("gcm.n.e".replace("gcm.n.", "gcm.notification."))
    }

    /**
     * Starts from a full copy and removes keys while iterating the source's key set, so the set
     * being iterated is never changed. Only "from" and keys starting with "google.c.a." remain.
     */
    fun getFilteredBundle(): Bundle {
        val source = payload as Bundle
        val bundle: Bundle = Bundle(source)
        for (key in source.keySet()) {
            if (!key.startsWith("google.c.a.") && key != "from") {
                bundle.remove(key)
            }
        }
        return bundle
    }

    fun handleResult(virtualViewId: Int, action: Int, arguments: Bundle?): Boolean {
        return false
    }

    /**
     * A mapping for the variable in the payload map wins and is resolved through the table. An
     * unmapped variable with no bounds is returned as it is. Otherwise its bounds are resolved,
     * and the original is returned only when v_2.a is set and the bounds came back unchanged.
     */
    fun resolveTypeVariable(variable: TypeVariable<*>, table: com.google.common.reflect.f?): Type {
        val typeVariable = com.google.common.reflect.g(variable)
        val type = (payload as ImmutableMap<Any, Any>).get(typeVariable) as Type?
        if (type == null) {
            val bounds = variable.bounds
            if (bounds.isEmpty()) {
                return variable
            }
            val types = j_2(table).c(bounds)
            if (v_2.a && Arrays.equals(bounds, types)) {
                return variable
            }
            // A new variable is built with the same generic declaration and name but the resolved
            // bounds.
            return z_2.e(variable.genericDeclaration, variable.name, *types)
        }
        return j_2(table).b(type)
    }

    /**
     * Requires payload to be the ads signal generator, and always asks it for the banner format
     * with the other arguments null.
     */
    override fun zza(): m0_2 {
        val signalGenerator = payload as com.google.android.gms.ads.nonagon.signalgeneration.b_2
        return signalGenerator.M(
            signalGenerator.b,
            null,
            AdFormat.BANNER.name,
            null,
            null
        ).zzc()
    }

    /**
     * Requires payload to be a Holder whose value carries a context, which is passed to e_2.
     */
    override fun provide(): Any {
        return e_2(((payload as Holder).value as com.airbnb.lottie.c_2).context)
    }
}
