/*
 * Opens TagBookListActivity through its start method from a bare Activity, then builds the
 * activity from the recorded intent and reaches its single TagBookListFragment for the binding,
 * controller, filter panel and load-more listener. The scroll test waits for the end marker among
 * the controller's models before counting titles, so every page has been appended by then. The
 * filter test runs a sequence whose order matters: wait for the first results, open the panel,
 * pick a status and submit, wait for the empty state and for paging to go idle, then reopen and
 * resubmit, and finally pick the all entry.
 */
package com.belvenix.app.ui.home.tag

import android.app.Activity
import android.view.View
import apistandin.shown
import apistandin.tap
import apistandin.tapHandled
import apistandin.waitFor
import com.belvenix.app.ui.discover.assertShows
import com.belvenix.app.ui.home.epoxy_models.LoadMoreEndedItemModel
import com.velnolor.app.ui.home.tag.TagBookListFragment
import dmw.mangacat.app.R
import elritix.io.component.widget.FlowLayout
import group.deny.app.widgets.StatusLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A tag's book list, opened as TagBookListActivity.start opens it, lists the stand-in's books with that tag, each
 * once however far it is scrolled; a status tapped in the filter panel and submitted narrows it.
 */
@RunWith(RobolectricTestRunner::class)
class TagBookListTest {
    private fun open(tag: String): TagBookListActivity {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        // start launches through from, whose shadow keeps the intent for the next line to build
        // the real screen from.
        TagBookListActivity.start(from, tag)
        return Robolectric.buildActivity(TagBookListActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
    }

    private fun page(activity: TagBookListActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<TagBookListFragment>().single()

    @Test
    fun tagListsItsBooks() {
        assertShows(open("lighthouse").window.decorView, "The Lantern Keeper")
    }

    @Test
    fun scrollingListsEachBookOnce() {
        val page = page(open("detective"))
        val list = page.binding.recyclerView
        // The first page must be drawn before scrolling, or the scroll would have nothing to move.
        waitFor { shown(list).takeIf { "The Clockmaker's Alibi" in it } }
        // A short scroll asks for the next page; the test then waits until the controller has
        // appended the end marker.
        list.scrollBy(0, 200)
        waitFor { page.controller.adapter.copyOfModels.takeIf { models -> models.any { it is LoadMoreEndedItemModel } } }
        // Counts the drawn texts that equal the title, so a book appended twice by paging would
        // count 2.
        assertEquals(1, shown(list).count { it == "The Clockmaker's Alibi" })
    }

    @Test
    fun statusPickedInTheFilterNarrowsTheListUntilTheAllEntryIsPicked() {
        val page = page(open("seaside"))
        // Waits for the unfiltered first page, so the filter is applied to an already loaded list.
        waitFor { shown(page.binding.recyclerView).takeIf { "Letters from Harbor Street" in it } }
        tap(page.binding.searchFilter)
        // requireViewById throws if the panel has no filter_status view.
        val status = page.filterLayout.requireViewById<FlowLayout>(R.id.filter_status)
        // Finds the first chip of the status FlowLayout whose drawn text contains name, waiting
        // until one is laid out, and taps it.
        fun pick(name: String) = tapHandled(waitFor { (0 until status.childCount).map(status::getChildAt).firstOrNull { name in shown(it) } })
        pick("Ongoing")
        tap(page.filterLayout.requireViewById<View>(R.id.filter_submit))
        // the letters are completed: no book with the tag is ongoing
        waitFor { page.binding.statusLayout.takeIf { it.state == StatusLayout.State.EMPTY } }
        // the next page that the list asked for under its first page, out when the filter was submitted, lands on
        // no later list: once no page is being loaded, the empty view still stands alone, no earlier row under it
        waitFor { page.loadMoreListener.takeUnless { it.isLoadMore } }
        // With paging idle, the state is read once more, and it must still be EMPTY.
        assertEquals(StatusLayout.State.EMPTY, page.binding.statusLayout.state)
        assertEquals(emptyList<String>(), shown(page.binding.recyclerView))
        // opened again, the panel still shows the status picked: submitted as it stands, it keeps that status
        tap(page.binding.searchFilter)
        tap(page.filterLayout.requireViewById<View>(R.id.filter_submit))
        // Exactly one Ongoing entry is in the filter group, so resubmitting must not add a second
        // one.
        assertEquals(listOf("Ongoing"), shown(page.binding.filterGroup).filter { it == "Ongoing" })
        // the "all" entry picked and submitted drops the status: the tag's books are listed again
        tap(page.binding.searchFilter)
        pick(page.getString(R.string.search_filter_all))
        tap(page.filterLayout.requireViewById<View>(R.id.filter_submit))
        // The list must refill with the tag's books once the status is dropped.
        waitFor { shown(page.binding.recyclerView).takeIf { "Letters from Harbor Street" in it } }
        // The filter group no longer draws Ongoing.
        assertEquals(emptyList<String>(), shown(page.binding.filterGroup).filter { it == "Ongoing" })
    }
}
