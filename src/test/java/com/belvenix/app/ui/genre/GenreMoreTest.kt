/*
 * Opens GenreMoreActivity through its start method and compares the shown titles against five
 * known ones. Each genre must show exactly its one title. In Mystery, picking Completed in the
 * popup filter and submitting must leave the controller without books, with the chosen status
 * shown in the filter group.
 */
package com.belvenix.app.ui.genre

import android.app.Activity
import android.view.View
import apistandin.shown
import apistandin.tap
import apistandin.tapItem
import apistandin.waitFor
import com.belvenix.app.ui.genre.more.GenreMoreActivity
import com.belvenix.app.ui.genre.more.GenreMoreFragment
import com.belvenix.app.ui.home.tag.FilterLayout
import dmw.mangacat.app.R
import elritix.io.component.widget.FlowLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A genre's book list, opened as GenreMoreActivity.start opens it, lists exactly the stand-in's books of that genre;
 * a status tapped in the filter panel and submitted narrows it.
 */
@RunWith(RobolectricTestRunner::class)
class GenreMoreTest {
    /**
     * Holds every title a genre page could show; other shown text, such as headings, is dropped
     * before comparing.
     */
    private val books = listOf("The Lantern Keeper", "Letters from Harbor Street", "The Clockmaker's Alibi",
        "Orbit of Small Things", "Summer of the Second Chance")

    private fun open(title: String, groupId: String): GenreMoreActivity {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        GenreMoreActivity.start(from, title, groupId)
        return Robolectric.buildActivity(GenreMoreActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
    }

    /**
     * Waits until book shows, then keeps only the known titles, in screen order. For Fantasy the
     * result is just "The Lantern Keeper", so any other genre's title would fail the equality.
     */
    private fun listed(activity: Activity, book: String) =
        waitFor { shown(activity.window.decorView).takeIf { book in it } }.filter { it in books }

    @Test
    fun genreListsExactlyItsBooks() {
        assertEquals(listOf("The Lantern Keeper"), listed(open("Fantasy", "1"), "The Lantern Keeper"))
        assertEquals(listOf("The Clockmaker's Alibi"), listed(open("Mystery", "3"), "The Clockmaker's Alibi"))
    }

    @Test
    fun statusPickedInTheFilterNarrowsTheList() {
        val activity = open("Mystery", "3")
        listed(activity, "The Clockmaker's Alibi")
        val page = activity.supportFragmentManager.fragments.filterIsInstance<GenreMoreFragment>().single()
        tap(page.binding.searchFilter)
        // The filter panel is the application's most recent popup window, and its content view is
        // cast to FilterLayout.
        val filter = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView as FilterLayout
        tapItem(filter.requireViewById<FlowLayout>(R.id.filter_status), "Completed")
        tap(filter.requireViewById<View>(R.id.filter_submit))
        // the mystery is ongoing: none of the genre's books is completed
        waitFor { page.controller.takeIf { !it.hasBooks() } }
        // After submitting, the filter group shows the picked status exactly once.
        assertEquals(listOf("Completed"), shown(page.binding.filterGroup).filter { it == "Completed" })
    }
}
