/*
 * Combines a reader Theme with a Retrofit CallAdapter, a JSON writer and two callback roles, and
 * all of them share the single untyped value field. What value must hold depends on the role the
 * instance is used in: a ColorDrawable or null for the theme, a Type for responseType, a settings
 * object for toJson, and so on. A call made in one role while value holds another role's object
 * fails with ClassCastException.
 */
package theme.config

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import com.google.android.gms.internal.ads.zzamk
import com.google.android.gms.internal.ads.zzamp
import com.google.android.gms.internal.ads.zzcbl
import group.deny.reader.config.Theme
import java.io.IOException
import java.io.StringWriter
import java.lang.reflect.Type
import retrofit2.CallCancelCompletableFuture
import retrofit2.Call

class ThemeTwo(@JvmField var value: Any?) : Theme, retrofit2.CallAdapter<Any?, Any?>, zzamk, y8.a_2 {
    constructor() : this(null)

    override fun getBackground(context: Context, isDark: Boolean): Drawable {
        // Dark mode builds a new drawable on each call. The light one is created once, stored in
        // value and returned again on later calls.
        return if (isDark) {
            ColorDrawable(Color.parseColor("#F3D89C"))
        } else {
            if ((value as ColorDrawable?) == null) {
                value = ColorDrawable(Color.parseColor("#F3D89C"))
            }
            value as ColorDrawable
        }
    }

    override fun getThemeId(): String {
        return "theme.2"
    }

    override fun getTextColor(): Int {
        return Color.parseColor("#454545")
    }

    override fun isNightTheme(): Boolean {
        return false
    }

    override fun getShadowColor(): Int {
        return Color.parseColor("#80000000")
    }

    /**
     * Serializes [src] with the settings held in [value]. A failed write returns whatever
     * was written so far.
     */
    fun toJson(src: Any?): String {
        val writer = StringWriter()
        try {
            val settings = value as m9.e_2
            val jsonWriter = m9.f(writer, settings.a, settings.b, settings.c, settings.d)
            jsonWriter.h(src)
            jsonWriter.j()
            jsonWriter.b.flush()
        } catch (_: IOException) {
        }
        return writer.toString()
    }

    override fun responseType(): Type {
        return value as Type
    }

    override fun f(bundle: Bundle) {
        ((value as s8.a_2) as s8.b_2).a(bundle, "clx", "_ae")
    }

    /**
     * The call is enqueued asynchronously, so the future is returned at once, before any response
     * arrives.
     */
    override fun adapt(call: Call<Any?>): Any? {
        val future = CallCancelCompletableFuture(call)
        call.enqueue(pb.BodyCallback(future))
        return future
    }

    override fun zza(p0: zzamp) {
        (value as zzcbl).zzd(p0)
    }

}
