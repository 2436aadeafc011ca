package l.a.b.b.g

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import group.deny.app.util.ToastUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** Helpers the comic version's screens call under this name: labels, toasts, keyboard, time and version text. */
object j_2 {
    /** Gives [view] a background of [color] with corners of [radiusDp] dp. */
    @JvmStatic
    fun W(view: View, color: Int, radiusDp: Int) {
        view.background = GradientDrawable().apply {
            setColor(color)
            cornerRadius = radiusDp * view.resources.displayMetrics.density
        }
    }

    /** A short toast of [message]. */
    @JvmStatic
    fun s0(context: Context?, message: CharSequence?) = ToastUtils.showToast(context, message)

    /** Shows (focusing [view]) or hides the soft keyboard. */
    @JvmStatic
    fun m0(view: View?, show: Boolean) {
        if (view != null) ToastUtils.setKeyboardVisible(view, show)
    }

    /** [millis] as "yyyy-MM-dd HH:mm:ss". */
    @JvmStatic
    fun x(millis: Long): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(millis))

    /** The app's version name, "" when the package can't be read. */
    @JvmStatic
    fun B(context: Context): String = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    } catch (e: Exception) {
        ""
    }

    /** The start (the 1st, 00:00) of the month [millis] falls in, in milliseconds. */
    @JvmStatic
    fun I(millis: Long): Long = Calendar.getInstance().apply {
        timeInMillis = millis
        set(Calendar.DAY_OF_MONTH, 1)
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis
}
