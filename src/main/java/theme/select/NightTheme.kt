/*
 * Supplies the night reader theme and reuses its untyped value field for several other roles: a
 * Context for package lookups and the instant-app check, a Glide transition factory, a Retrofit
 * CallAdapter and callback, an AppBarLayout insets listener and a media-view listener. Each method
 * casts value to the type its role needs, so an instance only works in the role it was built for.
 * The theme and transition roles create an object on first use, store it in value and reuse it.
 */
package theme.select

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Binder
import android.view.View
import androidx.core.view.b2_2
import androidx.core.view.z_2
import app.push.DatabaseHolder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.transition.NoTransition
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.transition.TransitionFactory
import com.facebook.ads.MediaView
import com.facebook.ads.MediaViewListener
import com.google.android.gms.common.util.PlatformVersion
import com.google.android.gms.common.wrappers.InstantApps
import com.google.android.material.appbar.AppBarLayout
import group.deny.reader.config.Theme
import java.lang.reflect.Type
import java.util.Objects
import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import t4.e_2

class NightTheme(@JvmField var value: Any?) : Theme, z_2, TransitionFactory<Any?>, CallAdapter<Any?, Any?>, Callback<Any?>,
    MediaViewListener {
    constructor() : this(null)

    /**
     * The flags come first and the package name second, the reverse of PackageManager's order; an
     * unknown package throws NameNotFoundException.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun getApplicationInfo(flags: Int, packageName: String): ApplicationInfo {
        return (value as Context).packageManager.getApplicationInfo(packageName, flags)
    }

    override fun getBackground(context: Context, isDark: Boolean): Drawable {
        return if (isDark) {
            ColorDrawable(Color.parseColor("#1C1C1C"))
        } else {
            if ((value as ColorDrawable?) == null) {
                value = ColorDrawable(Color.parseColor("#1C1C1C"))
            }
            value as ColorDrawable
        }
    }

    /**
     * The leading 66 is the alpha byte, so the text is drawn partly transparent, at 0x66 of 0xFF
     * opacity.
     */
    override fun getTextColor(): Int {
        return Color.parseColor("#66ffffff")
    }

    override fun getThemeId(): String {
        return "night_theme"
    }

    override fun isNightTheme(): Boolean {
        return true
    }

    override fun getShadowColor(): Int {
        return Color.parseColor("#80ffffff")
    }

    @Suppress("UNCHECKED_CAST")
    override fun build(dataSource: DataSource?, isFirstResource: Boolean): Transition<Any?> {
        // Memory-cache hits get NoTransition.get(). Every other source reuses the one p3.a_2 created on
        // first use and kept in value.
        val transition: Transition<*> = if (dataSource == DataSource.MEMORY_CACHE) {
            NoTransition.get<Any?>()
        } else {
            if ((value as p3.a_2?) == null) {
                value = p3.a_2()
            }
            value as p3.a_2
        }
        return transition as Transition<Any?>
    }

    override fun responseType(): Type {
        return value as Type
    }

    @Suppress("UNCHECKED_CAST")
    override fun onFailure(call: Call<Any?>, t: Throwable) {
        (value as CancellableContinuation<Any?>).resumeWith(Result.failure(t))
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getPackageInfo(flags: Int, packageName: String): PackageInfo {
        return (value as Context).packageManager.getPackageInfo(packageName, flags)
    }

    /**
     * Unlike AttributionDataStore, this resumes with the whole Response for any status, so the
     * caller must check the status and the body itself.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        (value as CancellableContinuation<Any?>).resumeWith(Result.success(response))
    }

    /**
     * The future is returned before any response arrives.
     */
    override fun adapt(call: Call<Any?>): Any? {
        val future = retrofit2.CallCancelCompletableFuture(call)
        call.enqueue(DatabaseHolder(future))
        return future
    }

    /**
     * Keeps the insets only when the AppBarLayout fits system windows, storing null otherwise, and
     * relayouts only when that stored value changes; the incoming insets are returned unchanged
     * either way.
     */
    override fun i(view: View, insets: b2_2): b2_2 {
        val appBarLayout = value as AppBarLayout
        val newInsets = if (appBarLayout.fitsSystemWindows) insets else null
        if (!Objects.equals(appBarLayout.g_2, newInsets)) {
            appBarLayout.g_2 = newInsets
            // Drawing stays enabled only while a status-bar foreground is set and the top inset is
            // positive.
            appBarLayout.setWillNotDraw(!(appBarLayout.statusBarForeground != null && appBarLayout.getTopInset() > 0))
            appBarLayout.requestLayout()
        }
        return insets
    }

    /**
     * Binder.getCallingUid reports the caller only during an incoming Binder transaction; outside
     * one it returns this process's uid, so the first branch applies.
     */
    fun isCallerInstantApp(): Boolean {
        val callingUid = Binder.getCallingUid()
        val myUid = android.os.Process.myUid()
        val context = value as Context
        // A call from this app's own uid is answered by InstantApps.isInstantApp without a package lookup.
        if (callingUid == myUid) {
            return InstantApps.isInstantApp(context)
        }
        // Otherwise the answer is false unless PlatformVersion.isAtLeastO() holds and the calling uid maps to a
        // package name.
        if (PlatformVersion.isAtLeastO()) {
            val nameForUid = context.packageManager.getNameForUid(Binder.getCallingUid())
            if (nameForUid != null) {
                return context.packageManager.isInstantApp(nameForUid)
            }
        }
        return false
    }

    override fun onComplete(view: MediaView) {
        (value as e_2).u?.onVideoComplete()
    }

    /**
     * The remaining media-view events are accepted and ignored.
     */
    override fun onEnterFullscreen(view: MediaView) {}

    override fun onExitFullscreen(view: MediaView) {}

    override fun onFullscreenBackground(view: MediaView) {}

    override fun onFullscreenForeground(view: MediaView) {}

    override fun onPause(view: MediaView) {}

    override fun onPlay(view: MediaView) {}

    override fun onVolumeChange(view: MediaView, volume: Float) {}

}
