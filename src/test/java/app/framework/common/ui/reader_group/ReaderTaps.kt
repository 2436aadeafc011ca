/*
 * Test helpers that drive the reader screen by touch. Each one reaches the reader's views through
 * WelvaNoFragment.requireBinding, taps them with tap, and blocks in waitFor until the screen
 * responds. openMenu calls closeGuide before tapPageCentre because a shown guide covers the page
 * and would take the centre tap. tapMoreItem and showSettingTab find their targets by walking the
 * view tree with descendants.
 */
package app.framework.common.ui.reader_group

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.view.menu.ActionMenuItemView
import androidx.viewpager.widget.ViewPager
import apistandin.tap
import apistandin.waitFor
import dmw.mangacat.app.R

/** The reader's menus as a finger reaches them: a centre tap on the page, the toolbar's "more" and the panel's tabs. */

/** Taps the page's centre through the window's root view, as a finger does (what covers the page takes the tap). */
fun tapPageCentre(reader: WelvaNoFragment) {
    val page = WelvaNoFragment.requireBinding(reader).readerPageView
    // These are window coordinates because the events go to the root view, whose origin is the
    // window's. For a page at (0, 80) sized 360 x 600, the tap lands at (180, 380).
    val at = IntArray(2).also(page::getLocationInWindow)
    val x = at[0] + page.width / 2f
    val y = at[1] + page.height / 2f
    // Down at time 0 and up at 50 ms makes a quick press rather than a held one.
    page.rootView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
    page.rootView.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0))
}

/** Taps away the guide that the reader shows over the page when it first opens. */
fun closeGuide(reader: WelvaNoFragment) {
    val guide = WelvaNoFragment.requireBinding(reader).readerGuider.root
    // The guide is tapped only if it is shown, so the call does nothing once the guide is gone.
    if (guide.isShown) tap(guide)
}

/** Opens the reader's menu with a centre tap on the page, once the first-open guide is tapped away. */
fun openMenu(reader: WelvaNoFragment) {
    closeGuide(reader)
    tapPageCentre(reader)
    // takeIf maps false to null, so only a shown menu ends the wait.
    waitFor { reader.isMenuShown().takeIf { it } }
}

/** Taps the toolbar's "more" button and then the item [id] of the popup it opens. */
fun tapMoreItem(reader: WelvaNoFragment, id: Int) {
    // single() throws unless the toolbar holds exactly one ActionMenuItemView, the "more" button.
    tap(descendants(WelvaNoFragment.requireBinding(reader).toolbar).filterIsInstance<ActionMenuItemView>().single())
    // The popup opens after the button's tap, so its item is tapped only once it is shown and has
    // a width.
    tap(waitFor { reader.moreMenu.popup.contentView.findViewById<View>(id)?.takeIf { it.isShown && it.width > 0 } })
}

/** Taps the setting panel's tab [index] (0: the chapter, 1: the display settings) and waits for its page. */
fun showSettingTab(reader: WelvaNoFragment, index: Int) {
    val panel = WelvaNoFragment.requireBinding(reader).readerSettingView
    // first() throws if no TextView's text equals panel.tabTitles[index].
    tap(descendants(panel).filterIsInstance<TextView>().first { it.text == panel.tabTitles[index] })
    // The tab counts as reached only when the pager has both selected it and finished sliding to
    // it. With a 360 px wide pager, tab 1 is reached at scrollX 360.
    val pager = panel.findViewById<ViewPager>(R.id.reader_setting_pager)!!
    // the pager slides by computeScroll, the step each drawn frame runs
    waitFor { pager.computeScroll(); pager.takeIf { it.currentItem == index && it.scrollX == index * it.width } }
}

/**
 * This is depth-first, with the view itself before each child's subtree in child order, so filters
 * over the list see outer views before inner ones.
 */
private fun descendants(view: View): List<View> =
    listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { descendants(view.getChildAt(it)) } else emptyList()
