/*
 * Exposes ToastUtils helpers as top-level and extension functions and as extra type names. Each
 * forwards to ToastUtils except startOfDay, which repeats ConfigCenter.dayStart's local-midnight
 * arithmetic.
 */
package group.deny.app.util

import android.content.Context
import android.view.View
import java.util.Calendar

// Other names the code uses for the helpers in ToastUtils.
typealias ListUtils = ToastUtils
/**
 * Every alias names the same object, so ViewUtils.showToast and ListUtils.findIndex both reach
 * ToastUtils.
 */
typealias ViewUtils = ToastUtils
typealias MD5Utils = ToastUtils

/** Shows [message] in a short toast. */
fun showToast(context: Context?, message: CharSequence?) = ToastUtils.showToast(context, message)

/** Shows [message] in a short toast. */
@JvmName("showToastOn")
fun Context.showToast(message: CharSequence?) = ToastUtils.showToast(this, message)

/** [value] as a price in [currencyCode]. */
fun formatPrice(value: Float, currencyCode: String?): String = ToastUtils.formatPrice(value, currencyCode)

/** Shows (focusing [view]) or hides the soft keyboard. */
fun toggleSoftInput(view: View, visible: Boolean) = ToastUtils.setKeyboardVisible(view, visible)

/** The start (00:00 local time) of the day this time (milliseconds) falls on. */
fun Long.startOfDay(): Long = Calendar.getInstance().apply {
    // this@startOfDay names the Long receiver, since plain this inside apply is the Calendar.
    timeInMillis = this@startOfDay
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
}.timeInMillis

/** The index of the first element of [list] that matches [predicate], or -1. */
fun <T> findIndex(list: List<T>, predicate: (T) -> Boolean): Int = ToastUtils.findIndex(list, predicate)
