/*
 * Gathers stateless helpers that screens call directly. Each method works only on its arguments,
 * the system services of the given context or the device clock, and nothing is kept between calls
 * but the fixed GMT+8 zone. Many methods are extra names that forward to one implementation, so a
 * change to showToast, setKeyboardVisible, share or the list search reaches every alias. Date text
 * and prices follow Locale.getDefault(), which LocaleUtil.applyLocale sets.
 */
package group.deny.app.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.format.DateUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import java.io.File
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Currency
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.security.MessageDigest

/**
 * Small helpers for the screens: short toasts, the soft keyboard, sharing, the store page, time
 * and price text, list look-ups and cache files.
 */
object ToastUtils {

    // ---- toasts ----

    /** Shows [message] in a short toast; nothing without a context or with an empty message. */
    @JvmStatic
    fun showToast(context: Context?, message: CharSequence?) {
        // A null context or a null or empty message shows nothing, so callers need no checks of
        // their own.
        if (context == null || message.isNullOrEmpty()) return
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Same as showToast, under another name the screens call.
     */
    @JvmStatic
    fun show(context: Context?, message: CharSequence?) = showToast(context, message)

    @JvmStatic
    fun showText(context: Context?, message: CharSequence?) = showToast(context, message)

    // ---- soft keyboard ----

    /** Hides the soft keyboard that [view]'s window holds. */
    @JvmStatic
    fun hideKeyboard(view: View) {
        // Flags 0 hides the keyboard however it was shown, and a missing input method service does
        // nothing.
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Shows (focusing [view]) or hides the soft keyboard. */
    @JvmStatic
    fun setKeyboardVisible(view: View, visible: Boolean) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager? ?: return
        if (visible) {
            // The input method serves only the focused view, so focus is taken before
            // showSoftInput.
            view.requestFocus()
            // SHOW_IMPLICIT marks the request as not made directly by the user, so the system may
            // decline it.
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        } else {
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * This and the next four names all forward to setKeyboardVisible with the same arguments.
     */
    @JvmStatic
    fun setSoftInputVisible(view: View, visible: Boolean) = setKeyboardVisible(view, visible)

    @JvmStatic
    fun showSoftInput(view: View, visible: Boolean) = setKeyboardVisible(view, visible)

    @JvmStatic
    fun toggleSoftInput(view: View, visible: Boolean) = setKeyboardVisible(view, visible)

    @JvmStatic
    fun toggleKeyboard(view: View, visible: Boolean) = setKeyboardVisible(view, visible)

    @JvmStatic
    fun showKeyboard(view: View, visible: Boolean) = setKeyboardVisible(view, visible)

    /** Hides the status and navigation bars over [view] (full screen). */
    @Suppress("DEPRECATION")
    @JvmStatic
    fun hideSystemUi(view: View) {
        // The LAYOUT flags keep the content laid out as if the bars were gone, so it does not jump
        // when they hide. IMMERSIVE_STICKY lets a swipe show the bars briefly before they hide
        // again.
        view.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_FULLSCREEN
            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }

    @JvmStatic
    fun hideSystemBars(view: View) = hideSystemUi(view)

    // ---- sharing and the store ----

    /** Opens the system share sheet with [title] as subject and [desc] and [link] as text. */
    @JvmStatic
    fun share(context: Context, title: String?, desc: String?, imgUrl: String?, link: String?) {
        // Empty parts are dropped before joining: desc D with link L gives D and L on two lines, D
        // with a null or empty link gives just D, and both missing give an empty text.
        val text = listOfNotNull(desc?.takeIf { it.isNotEmpty() }, link?.takeIf { it.isNotEmpty() })
            .joinToString("\n")
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, title ?: "")
            putExtra(Intent.EXTRA_TEXT, text)
            // NEW_TASK lets this start from a context that is not an activity; the chooser
            // wrapping it gets the same flag below.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // With no app to receive the share, the exception is only printed and the call returns
        // quietly.
        try {
            context.startActivity(Intent.createChooser(intent, title ?: "").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun shareText(context: Context, title: String?, content: String?, imgUrl: String?, link: String?) =
        share(context, title, content, imgUrl, link)

    /** Opens the store page of [packageName] in the [marketPackage] app, else in the browser. */
    @JvmStatic
    fun openMarket(context: Context, packageName: String, marketPackage: String?) {
        // The market scheme goes to a store app, and with marketPackage set only that app may
        // answer.
        val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (!marketPackage.isNullOrEmpty()) market.setPackage(marketPackage)
        try {
            context.startActivity(market)
        } catch (e: ActivityNotFoundException) {
            // When no store app handles it, the same details page is opened as a web address; if
            // that also fails, the error is only printed.
            try {
                context.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            } catch (e2: ActivityNotFoundException) {
                e2.printStackTrace()
            }
        }
    }

    // ---- time and price text ----

    /** [millis] as "yyyy-MM-dd HH:mm". */
    @JvmStatic
    fun formatTime(context: Context, millis: Long): String =
        SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(millis))

    /** How long ago [millis] was, e.g. "5 minutes ago". */
    @JvmStatic
    fun getRelativeTimeText(context: Context, millis: Long): String =
        DateUtils.getRelativeTimeSpanString(millis, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString()

    /** How long ago [seconds] (a time in seconds) was. */
    @JvmStatic
    fun getRelativeTime(context: Context, seconds: Long): String = getRelativeTimeText(context, seconds * 1000L)

    /**
     * The Int is widened to Long before being multiplied by 1000, so a value such as 2,000,000,000
     * does not overflow.
     */
    @JvmStatic
    fun getRelativeTime(context: Context, seconds: Int): String = getRelativeTime(context, seconds.toLong())

    /** Whether the two times (milliseconds) fall on the same local day. */
    @JvmStatic
    fun isSameDay(first: Long, second: Long): Boolean {
        // Both calendars use the default time zone and compare year plus day of year, so 23:59 and
        // 00:01 the next day are different days.
        val a = Calendar.getInstance().apply { timeInMillis = first }
        val b = Calendar.getInstance().apply { timeInMillis = second }
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR)
    }

    /** Whether [millis] falls on today. */
    @JvmStatic
    fun isToday(millis: Long): Boolean = isSameDay(millis, System.currentTimeMillis())

    /**
     * A fixed offset with no daylight saving, so every day in this zone is exactly 24 hours.
     */
    private val GMT8: TimeZone = TimeZone.getTimeZone("GMT+08:00")

    /** Whether the two times (milliseconds) fall on the same day in GMT+8, the server's day. */
    @JvmStatic
    fun isSameDayGmt8(first: Long, second: Long): Boolean = getStartOfDayGmt8(first) == getStartOfDayGmt8(second)

    /** The start (00:00) in GMT+8 of the day [millis] falls on. */
    @JvmStatic
    fun getStartOfDayGmt8(millis: Long): Long = Calendar.getInstance(GMT8).apply {
        // Example: millis 0 is 08:00 in GMT+8, so its start is -28,800,000, while 57,600,000 is
        // itself midnight of the next GMT+8 day, so isSameDayGmt8(0, 57,600,000) is false.
        timeInMillis = millis
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    /** The time used for reports, in milliseconds: the device clock's [millis]. */
    @JvmStatic
    fun normalizeTime(millis: Long): Long = millis

    /** [value] as a price in [currencyCode], e.g. "US$4.99"; an unknown code is written before the number. */
    @JvmStatic
    fun formatPrice(value: Float, currencyCode: String?): String {
        // The symbol, grouping and decimal mark follow the default locale, and a null code is
        // treated as USD.
        return try {
            NumberFormat.getCurrencyInstance().apply {
                currency = Currency.getInstance(currencyCode ?: "USD")
            }.format(value.toDouble())
        } catch (e: IllegalArgumentException) {
            // Currency.getInstance throws for a code it does not know, so ZZ1 with 4.99 gives "ZZ1
            // 4.99".
            String.format(Locale.US, "%s %.2f", currencyCode ?: "", value)
        }
    }

    /** The MD5 digest of [text] (UTF-8) as 32 lower-case hex digits. */
    @JvmStatic
    fun getMD5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
            .joinToString("") { String.format("%02x", it.toInt() and 0xff) }

    // ---- lists ----

    /** The index of the first element of [list] that matches [predicate], or -1. */
    @JvmStatic
    fun <T> findIndex(list: List<T>, predicate: (T) -> Boolean): Int = list.indexOfFirst(predicate)

    /**
     * indexOfFirst and indexOf are further names for findIndex's search, and an empty list gives
     * -1.
     */
    @JvmStatic
    fun <T> indexOfFirst(list: List<T>, predicate: (T) -> Boolean): Int = list.indexOfFirst(predicate)

    @JvmStatic
    fun <T> indexOf(list: List<T>, predicate: (T) -> Boolean): Int = list.indexOfFirst(predicate)

    /** Whether [a] and [b] are equal (both null counts as equal). */
    @JvmStatic
    fun objectEquals(a: Any?, b: Any?): Boolean = a == b

    // ---- files ----

    /** The size in bytes of [file], or of everything under it when it is a folder. */
    @JvmStatic
    fun calculateSize(file: File): Long =
        if (file.isDirectory) (file.listFiles() ?: emptyArray()).sumOf { calculateSize(it) } else file.length()

    /** Deletes everything under the folder [dir], keeping [dir] itself. */
    @JvmStatic
    fun deleteDirectory(dir: File) {
        // A null listing (not a folder, or unreadable) deletes nothing; otherwise each child is
        // removed with all its contents.
        dir.listFiles()?.forEach { it.deleteRecursively() }
    }
}
