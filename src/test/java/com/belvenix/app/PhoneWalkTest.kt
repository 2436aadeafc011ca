/*
 * The test walks a fresh install through the app by touch, screen by screen. After each step,
 * assertControlsReachable checks that every shown clickable view has a size and lies within the
 * window. Before the test, newUser resets the first-open flag, signs out and clears the last
 * sign-in reminder; after it, firstOpen sets the flag again. Screens opened by a tap are taken
 * from the recorded launch and built with the open helpers, which idle the main looper before
 * returning. The tabs are visited in the order 0, 2, 3, 1, and each is waited on until its content
 * shows.
 */
package com.belvenix.app

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import apistandin.shown
import apistandin.tap
import apistandin.waitFor
import com.belvenix.app.ui.home.epoxy_models.BookGridItem
import com.belvenix.app.ui.main.MainActivity
import com.belvenix.app.ui.main.MainFragment
import com.belvenix.app.ui.splash.PrivacyAgreementDialog
import com.belvenix.app.ui.splash.SplashActivity
import com.elritix.data.AuthDataRepository
import dmw.mangacat.app.R
import group.deny.belvenix.injection.Injection
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The way in from the start by touch, on a phone of 360 x 740 dp: the agreement, the sign-in that the main screen
 * offers, the four tabs, a book's page from the store and the settings from the user tab. On each screen every shown
 * control (a view with a click listener) has a size and lies in the window, unless a list, pager or scroll view
 * holds it; [tap] fails on a control that is covered.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
class PhoneWalkTest {
    /**
     * The application's shadow is used for launches that are not read from one particular
     * activity's shadow: the settings screen and the book page.
     */
    private val app = shadowOf(RuntimeEnvironment.getApplication())

    /** A first open, whichever test ran before; and the agreement given here is not left to the next test. */
    @After
    fun firstOpen() = Injection.store.cacheStore.putBoolean("is_first_open", true)

    /** A person with no account yet, whom the main screen has not asked to sign in today, whichever test ran before. */
    @Before
    fun newUser() {
        firstOpen()
        // This blocks until the logout completes on the io scheduler, so the test starts signed
        // out.
        AuthDataRepository(Injection.store).logout().subscribeOn(Schedulers.io()).blockingAwait()
        // Setting the last sign-in reminder time to 0 lets the main screen offer the sign-in
        // again.
        Injection.store.cacheStore.putLong(0L, "last_remind_login_time")
    }

    @Test
    fun eachScreenNearTheStartIsReachedByTouch() {
        // visible() attaches the window, so views get real sizes and window positions for the
        // reach checks.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails unless exactly one agreement dialog is showing on a first open.
        val agreement = splash.supportFragmentManager.fragments.filterIsInstance<PrivacyAgreementDialog>().single()
        assertControlsReachable(agreement.requireDialog().window!!.decorView)
        tap(agreement.mBinding.privacyAgree)
        // Agreeing starts the main screen from the splash, so the launch is read from the splash's
        // shadow.
        val main = open(MainActivity::class.java, shadowOf(splash).nextStartedActivity)
        val home = waitFor { main.supportFragmentManager.findFragmentByTag("MainFragment") as MainFragment? }
        // This waits for the sign-in offer to appear, so its controls are part of the check that
        // follows.
        waitFor { main.supportFragmentManager.findFragmentByTag("LoginFragment") }
        assertControlsReachable(main.window.decorView)
        main.onBackPressedDispatcher.onBackPressed() // the sign-in offered on the main screen is left by back
        shadowOf(Looper.getMainLooper()).idle()

        val nav = home.binding.navigation
        // A tab counts as loaded once this book title is among the window's shown texts; both tab
        // 2 and tab 1 use this condition.
        val books = { shown(main.window.decorView).takeIf { "Orbit of Small Things" in it } }
        // Each pair holds a tab index and its loaded condition. Tab 0 needs no wait, and tab 3
        // waits for the settings button to show.
        for ((tab, loaded) in listOf(0 to { true }, 2 to books, 3 to { main.findViewById<View>(R.id.setting)?.takeIf(View::isShown) }, 1 to books)) {
            tap(nav.getChildAt(tab))
            waitFor(loaded)
            assertControlsReachable(main.window.decorView)
            if (tab == 3) {
                // The settings screen is checked in its own window; the loop then carries on with
                // the main screen's next tab.
                tap(main.findViewById<View>(R.id.setting)!!)
                assertControlsReachable(open(app.nextStartedActivity).window.decorView)
            }
        }
        // After the last tab, the first shown BookGridItem is tapped, and the book page it opens
        // is checked.
        tap(waitFor<View> { find(main.window.decorView) { it is BookGridItem && it.isShown } })
        assertControlsReachable(open(app.nextStartedActivity).window.decorView)
    }

    /**
     * This builds whatever activity class the intent names, so a launch can be opened without
     * knowing its type in advance.
     */
    private fun open(intent: Intent): Activity = open(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)

    private fun <T : Activity> open(type: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(type, intent).setup().visible().get().also { shadowOf(Looper.getMainLooper()).idle() }

    /**
     * A depth-first search that returns the first match, testing the view itself before its
     * children.
     */
    private fun find(view: View, match: (View) -> Boolean): View? = when {
        match(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), match) }
        else -> null
    }

    /** Fails, naming them, on the shown controls under [root] that have no size or lie outside the window unscrolled. */
    private fun assertControlsReachable(root: View) {
        // Idling first lets pending layout and posted work settle before any position is read.
        shadowOf(Looper.getMainLooper()).idle()
        val faults = mutableListOf<String>()
        // A control counts as reachable by scrolling if any ancestor is a RecyclerView or can
        // still scroll in either direction on either axis.
        fun scrolled(view: View) = generateSequence(view.parent as? View) { it.parent as? View }
            .any { it is RecyclerView || it.canScrollVertically(1) || it.canScrollVertically(-1) || it.canScrollHorizontally(1) || it.canScrollHorizontally(-1) }
        fun walk(view: View) {
            // When isShown is false, it is false for the whole subtree, so the subtree is skipped.
            if (!view.isShown) return
            if (view.hasOnClickListeners()) {
                val at = IntArray(2).also(view::getLocationInWindow)
                // Only the centre point is tested. A 48 x 48 px button at x 1070 has its centre at
                // 1094, outside a 1080 px wide window (360 dp at xxhdpi).
                val x = at[0] + view.width / 2
                val y = at[1] + view.height / 2
                // Views without an id are named by their toString, others by their resource entry
                // name.
                val name = if (view.id == View.NO_ID) view.toString() else view.resources.getResourceEntryName(view.id)
                // A zero width or height is reported instead of a position fault, for example
                // "privacy_agree is 0 x 120 px".
                if (view.width == 0 || view.height == 0) faults += "$name is ${view.width} x ${view.height} px"
                else if ((x < 0 || y < 0 || x >= root.width || y >= root.height) && !scrolled(view)) faults += "$name lies outside the window"
            }
            if (view is ViewGroup) (0 until view.childCount).forEach { walk(view.getChildAt(it)) }
        }
        walk(root)
        // All faults are gathered and thrown together, joined by "; ", so one run names every
        // unreachable control.
        if (faults.isNotEmpty()) throw AssertionError(faults.joinToString("; "))
    }
}
