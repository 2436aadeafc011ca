/*
 * Wraps one private SharedPreferences file in typed getters and putters. Its companion also
 * carries static helpers of other kinds: login intents, byte-array copies, forwards to the gift
 * animation and an ad event logger. The first store constructed registers itself as the shared
 * instance, and get throws until that has happened. Writes go through apply, so they show in
 * memory at once and reach disk in the background.
 */
package android.support.v4.media.session

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's key-value store that the cache clients extend. Every cache client shares the one
 * store, reached through [get] once a client has been built. Written from its callers.
 */
open class KeyValueStore(context: Context) {

    private val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences("app_cache", Context.MODE_PRIVATE)

    /**
     * Locking on the class keeps two stores built at the same moment from both becoming the
     * instance; later stores never replace the first.
     */
    init {
        synchronized(KeyValueStore::class.java) {
            if (instance == null) instance = this
        }
    }

    companion object {
        /**
         * Volatile, so a thread calling get sees an instance that another thread set under the
         * lock.
         */
        @Volatile
        private var instance: KeyValueStore? = null

        /** Whether the crash shield's exception analysis is on (raised by the crash-report switch). */
        @JvmField
        var a: Boolean = false

        @JvmStatic
        fun get(): KeyValueStore = instance ?: throw IllegalStateException("no cache client built yet")

        /** The intent that opens the login screen. */
        @JvmStatic
        fun loginIntent(context: Context): android.content.Intent =
            android.content.Intent().setClassName(context, "com.belvenix.app.ui.login.LoginActivity")

        /** Opens the login screen. */
        @JvmStatic
        fun openLogin(context: Context) = context.startActivity(loginIntent(context))

        /** A copy of [array]. */
        @JvmStatic
        fun copyBytes(array: ByteArray): ByteArray = array.copyOf()

        /** A copy of [arrays] and of each array in it. */
        @JvmStatic
        fun deepCopyBytes(arrays: Array<ByteArray>): Array<ByteArray> = Array(arrays.size) { arrays[it].copyOf() }

        /** The gift animation with a drawable (the same as [setTabResult]). */
        @JvmStatic
        fun playGiftAnimation(frame: android.view.View, image: android.widget.ImageView, imageRes: Int, fragment: androidx.fragment.app.Fragment) =
            setTabResult(frame, image, imageRes, fragment)

        /** The gift animation with a picture's url (the same as [setWalletResult]). */
        @JvmStatic
        fun playGiftAnimationFromUrl(frame: android.view.View, image: android.widget.ImageView, url: String, fragment: androidx.fragment.app.Fragment) =
            setWalletResult(frame, image, url, fragment)

        /**
         * Reports the ad event [event] with [params] through [reporter] on [executor]. No ad
         * service runs in this build, so the event is only logged.
         */
        @JvmStatic
        fun logAdEvent(reporter: Any?, executor: Any?, event: String, vararg params: android.util.Pair<String, String?>) {
            // The pairs are joined onto the event: event "open" with a=1 and b=null logs "open
            // a=1, b=null".
            android.util.Log.d("Ads", event + params.joinToString(prefix = " ") { it.first + "=" + it.second })
        }
    }

    fun getBoolean(key: String, default: Boolean): Boolean = prefs.getBoolean(key, default)

    /**
     * The argument order differs here: default comes before key, unlike getBoolean and getString.
     */
    fun getInt(default: Int, key: String): Int = prefs.getInt(key, default)

    /**
     * A missing key reads as 0.
     */
    fun getLong(key: String): Long = prefs.getLong(key, 0L)

    fun getLong(key: String, default: Long): Long = prefs.getLong(key, default)

    fun getString(key: String, default: String?): String? = prefs.getString(key, default)

    /**
     * Value comes first and key second, unlike putString and putBoolean.
     */
    fun putInt(value: Int, key: String) {
        prefs.edit().putInt(key, value).apply()
    }

    fun putLong(value: Long, key: String) {
        prefs.edit().putLong(key, value).apply()
    }

    fun putString(key: String, value: String) {
        prefs.edit().putString(key, value).apply()
    }

    fun putBoolean(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }
}
