package android.support.v4.media.session

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's key-value store that the cache clients extend. Every cache client shares the one
 * store, reached through [j] once a client has been built. Written from its callers.
 */
open class b_2(context: Context) {

    private val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences("app_cache", Context.MODE_PRIVATE)

    init {
        synchronized(b_2::class.java) {
            if (instance == null) instance = this
        }
    }

    companion object {
        @Volatile
        private var instance: b_2? = null

        /** Whether the crash shield's exception analysis is on (raised by the crash-report switch). */
        @JvmField
        var a: Boolean = false

        @JvmStatic
        fun j(): b_2 = instance ?: throw IllegalStateException("no cache client built yet")

        /** The intent that opens the login screen. */
        @JvmStatic
        fun n(context: Context): android.content.Intent =
            android.content.Intent().setClassName(context, "com.belvenix.app.ui.login.LoginActivity")

        /** Opens the login screen. */
        @JvmStatic
        fun r(context: Context) = context.startActivity(n(context))

        /** A copy of [array]. */
        @JvmStatic
        fun c(array: ByteArray): ByteArray = array.copyOf()

        /** A copy of [arrays] and of each array in it. */
        @JvmStatic
        fun d(arrays: Array<ByteArray>): Array<ByteArray> = Array(arrays.size) { arrays[it].copyOf() }

        /** The gift animation with a drawable (the same as [setTabResult]). */
        @JvmStatic
        fun p(frame: android.view.View, image: android.widget.ImageView, imageRes: Int, fragment: androidx.fragment.app.Fragment) =
            setTabResult(frame, image, imageRes, fragment)

        /** The gift animation with a picture's url (the same as [setWalletResult]). */
        @JvmStatic
        fun q(frame: android.view.View, image: android.widget.ImageView, url: String, fragment: androidx.fragment.app.Fragment) =
            setWalletResult(frame, image, url, fragment)

        /**
         * Reports the ad event [event] with [params] through [reporter] on [executor]. No ad
         * service runs in this build, so the event is only logged.
         */
        @JvmStatic
        fun w(reporter: Any?, executor: Any?, event: String, vararg params: android.util.Pair<String, String?>) {
            android.util.Log.d("Ads", event + params.joinToString(prefix = " ") { it.first + "=" + it.second })
        }
    }

    fun c(key: String, default: Boolean): Boolean = prefs.getBoolean(key, default)

    fun getBoolean(key: String, default: Boolean): Boolean = c(key, default)

    fun d(default: Int, key: String): Int = prefs.getInt(key, default)

    fun e(key: String): Long = prefs.getLong(key, 0L)

    fun e(key: String, default: Long): Long = prefs.getLong(key, default)

    fun g(key: String, default: String?): String? = prefs.getString(key, default)

    fun getString(key: String, default: String?): String? = g(key, default)

    fun i(value: Int, key: String) {
        prefs.edit().putInt(key, value).apply()
    }

    fun j(value: Long, key: String) {
        prefs.edit().putLong(key, value).apply()
    }

    fun k(key: String, value: String) {
        prefs.edit().putString(key, value).apply()
    }

    fun l(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }
}
