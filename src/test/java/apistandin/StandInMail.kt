package apistandin

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.TextView
import com.elritix.data.AuthDataRepository
import group.deny.belvenix.injection.Injection
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.io.OutputStream
import java.io.PrintStream
import java.time.Duration

/** Runs the main looper (and its clock) until [value] gives something, for at most about twenty seconds. */
fun <T : Any> waitFor(value: () -> T?): T {
    repeat(200) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        value()?.let { return it }
        Thread.sleep(50)
    }
    throw AssertionError("nothing arrived")
}

/** The errors that reach RxJava's global handler while [block] runs: no subscriber handled them, and on a device they end the app. */
fun unhandledErrors(block: () -> Any?): List<Throwable> {
    val errors = java.util.Collections.synchronizedList(mutableListOf<Throwable>())
    RxJavaPlugins.setErrorHandler { errors += it }
    try {
        block()
    } finally {
        RxJavaPlugins.setErrorHandler(null)
    }
    return errors.toList()
}

/** Runs [block] with the stand-in's mail: it has no mail server and prints each code it sends. */
fun <T> withMail(block: (mailedCode: (String) -> String) -> T): T {
    val mail = ByteArrayOutputStream()
    val out = System.out
    System.setOut(PrintStream(object : OutputStream() {
        override fun write(b: Int) { out.write(b); mail.write(b) }
    }, true))
    try {
        return block { email -> waitFor { Regex("email code for $email: (\\d+)\\s").find(mail.toString())?.groupValues?.get(1) } }
    } finally {
        System.setOut(out)
    }
}

/**
 * Signs in through the app's auth repository as the email screens do, with the mailed code. The user signed in by an
 * earlier test signs out first, as a person switching accounts does: the app reads the login user as the row with a
 * token and the latest login second, so two users signed in within one second would leave the earlier one read.
 */
fun signInByMail(email: String) = withMail { mailedCode ->
    val auth = AuthDataRepository(Injection.store)
    auth.logout().subscribeOn(Schedulers.io()).blockingAwait()
    auth.sendNoLoginCode(email, "login").test()
    val login = auth.emailCodeLogin(0, email, mailedCode(email)).test()
    waitFor { login.errors().firstOrNull()?.let { throw it }; login.values().firstOrNull() }
}

/** The texts of the text views shown under [view]. */
fun shown(view: View): List<String> = when {
    !view.isShown -> emptyList()
    view is ViewGroup -> (0 until view.childCount).flatMap { shown(view.getChildAt(it)) }
    view is TextView -> listOf(view.text.toString())
    else -> emptyList()
}

/**
 * The centre of [view] in its window, where a finger taps it; fails, naming the view, when a finger can't reach it.
 * The view is taken as it stands (its caller found it after the looper ran): a list that rebinds its rows on a later
 * answer would otherwise swap it out between the finding and the touch.
 */
private fun reach(view: View): Pair<Float, Float> {
    val at = IntArray(2).also(view::getLocationInWindow)
    val x = at[0] + view.width / 2f
    val y = at[1] + view.height / 2f
    if (!view.isShown) throw AssertionError("${nameOf(view)} is not shown")
    if (view.width == 0 || view.height == 0) throw AssertionError("${nameOf(view)} is ${view.width} x ${view.height} px")
    if (x < 0 || y < 0 || x >= view.rootView.width || y >= view.rootView.height) {
        throw AssertionError("${nameOf(view)}'s centre lies outside its window")
    }
    return x to y
}

private fun nameOf(view: View) = if (view.id == View.NO_ID) view.toString() else view.resources.getResourceEntryName(view.id)

/** A finger's touch down and up at ([x], [y]) of [view]'s window, through its root view; then the main looper runs. */
private fun touch(view: View, x: Float, y: Float) {
    view.rootView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
    view.rootView.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0))
    shadowOf(Looper.getMainLooper()).idle()
}

/**
 * Taps [view] as a finger does: down and up at its centre, through its window's root view. Fails, naming the view,
 * when a finger can't reach it (not shown, no width or height, centre outside its window) or when the tap did not
 * reach the view's own click listener (another view covers it).
 */
fun tap(view: View) {
    val (x, y) = reach(view)
    val listener = shadowOf(view).onClickListener ?: throw AssertionError("${nameOf(view)} has no click listener")
    var clicked = false
    val watch = View.OnClickListener { clicked = true; listener.onClick(it) }
    // setOnClickListener makes a view clickable; the watch keeps the control's own state, before and after the touch
    val clickable = view.isClickable
    view.setOnClickListener(watch)
    view.isClickable = clickable
    try {
        touch(view, x, y)
    } finally {
        val after = view.isClickable
        if (shadowOf(view).onClickListener === watch) view.setOnClickListener(listener)
        view.isClickable = after
    }
    if (!clicked) throw AssertionError("a tap at the centre of ${nameOf(view)} did not reach it")
}

/**
 * Holds a finger on [view] as a long press does: down at its centre, through its window's root view, the main looper
 * run past the long-press timeout, then up. Fails, naming the view, when a finger can't reach it, as [tap] does.
 */
fun longPress(view: View) {
    val (x, y) = reach(view)
    val down = SystemClock.uptimeMillis()
    view.rootView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2L * ViewConfiguration.getLongPressTimeout()))
    view.rootView.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
    shadowOf(Looper.getMainLooper()).idle()
}

/** Taps the item of [flow] that shows [text] as a finger does: down and up at the item's centre, on [flow]. */
fun tapItem(flow: ViewGroup, text: String) {
    val item = waitFor { (0 until flow.childCount).map(flow::getChildAt).firstOrNull { it.width > 0 && text in shown(it) } }
    val x = item.left + item.width / 2f
    val y = item.top + item.height / 2f
    flow.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
    flow.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0))
}

/**
 * Taps [view], an item that its list or flow handles (a row, a flow's word, a radio button: no click listener of its
 * own), as [tap] does. Fails, naming the view, when a finger can't reach it or another view lies over its centre; the
 * caller checks what the tap did.
 */
fun tapHandled(view: View) {
    val (x, y) = reach(view)
    // the topmost shown view under the centre, as a touch finds it, must be the view or lie inside it
    var top = view.rootView
    while (top !== view && top is ViewGroup) {
        top = (top.childCount - 1 downTo 0).map(top::getChildAt).firstOrNull {
            val its = IntArray(2).also(it::getLocationInWindow)
            it.isShown && x >= its[0] && x < its[0] + it.width && y >= its[1] && y < its[1] + it.height
        } ?: break
    }
    if (top !== view) throw AssertionError("${nameOf(view)} is covered at its centre by $top")
    touch(view, x, y)
}
