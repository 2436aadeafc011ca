/*
 * Provides helpers for the discover tests. openMainTab builds MainActivity with the extra the
 * splash sets and taps a tab in the MainFragment's navigation. assertShows polls a view's text
 * and, on timeout, reports both the missing and the shown texts.
 */
package com.belvenix.app.ui.discover

import android.content.Intent
import android.view.View
import apistandin.shown
import apistandin.tap
import apistandin.waitFor
import com.belvenix.app.ui.main.MainActivity
import com.belvenix.app.ui.main.MainFragment
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** Opens the main screen as the splash does, taps the bottom tab [index] and gives the main screen's root view. */
fun openMainTab(index: Int): View {
    val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("first", false)
    val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    // The fragment is looked up by tag repeatedly until the fragment manager holds it.
    val main = waitFor { activity.supportFragmentManager.findFragmentByTag("MainFragment") as MainFragment? }
    tap(main.binding.navigation.getChildAt(index))
    return activity.window.decorView
}

/** Waits until [view] shows all of [texts]; a failure tells what it shows. */
fun assertShows(view: View, vararg texts: String) {
    try {
        waitFor { shown(view).takeIf { it.containsAll(texts.toList()) } }
    } catch (e: AssertionError) {
        // waitFor signals its timeout with AssertionError; the rethrow replaces that message with
        // the expected and actually shown texts.
        throw AssertionError("not shown: ${texts.toList()}; shown: ${shown(view)}")
    }
}
