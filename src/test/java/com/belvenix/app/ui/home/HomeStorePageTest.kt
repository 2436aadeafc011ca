/*
 * Checks the store tab (main tab 1), whose RecyclerView home_page_list is filled by an Epoxy
 * controller with one view class per section. storeList opens the tab and waits for "Featured",
 * and row scrolls that list until a matching child is centred, so every test works on laid-out
 * rows rather than adapter data alone. The tests then check widths and drawn text, follow links
 * through the intents that the application's shadow records as started, and read the controller's
 * models and moreBooksSize to see that paged books survive a ranking-tab switch.
 */
package com.belvenix.app.ui.home

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import apistandin.shown
import apistandin.tap
import apistandin.waitFor
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.belvenix.app.ui.discover.assertShows
import com.belvenix.app.ui.discover.openMainTab
import com.belvenix.app.ui.home.epoxy_models.BookGridItem
import com.belvenix.app.ui.home.epoxy_models.BookLikeItem
import com.belvenix.app.ui.home.epoxy_models.BookRankingItem
import com.belvenix.app.ui.home.epoxy_models.GenresItem
import com.belvenix.app.ui.home.epoxy_models.HomeBannerItem
import com.belvenix.app.ui.home.epoxy_models.LoadMoreEndedItemModel
import com.belvenix.app.ui.home.epoxy_models.RankCatalogItem
import com.belvenix.app.ui.home.epoxy_models.TitleItem
import com.belvenix.app.ui.home.epoxy_models.TopTagsNewItem
import com.belvenix.app.ui.home.tag.TagBookListActivity
import dmw.mangacat.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The store page draws each of the stand-in's sections in its own form (banner, titled grid, genre
 * and ranking blocks); a title's "more" link opens its more page, a ranking tab shows its ranking and keeps the
 * books paged in below, a tapped top tag shows its books under the tags, and a book's tag chip opens its tag list with
 * the book in it.
 */
@RunWith(RobolectricTestRunner::class)
class HomeStorePageTest {
    /**
     * Waiting for "Featured" means the first page has loaded before the list is returned; the !!
     * fails at once if the layout has no home_page_list.
     */
    private fun storeList(): RecyclerView {
        val root = openMainTab(1)
        assertShows(root, "Featured")
        return root.findViewById(R.id.home_page_list)!!
    }

    /** The row of [list] that [match] picks, scrolled from the top until it lies in the middle of the list. */
    private fun row(list: RecyclerView, match: (View) -> Boolean): View {
        // Starts from the top every time, so a row above the current scroll position can still be
        // found.
        list.scrollToPosition(0)
        // Steps down a third of the list's height per attempt until a matching child is attached;
        // a step smaller than the window means no row can pass from below it to above it between
        // two checks.
        waitFor { list.children.firstOrNull(match) ?: run { list.scrollBy(0, list.height / 3); null } }
        // Then centres the row: (top + bottom - height) / 2 is how far its midpoint lies below the
        // list's midpoint. For example, top 900 and bottom 1100 in a 1200-high list scroll by 400,
        // which puts the row at 500 to 700. The lambda returns the row right after this single
        // scroll.
        waitFor { list.children.firstOrNull(match)?.let { list.scrollBy(0, (it.top + it.bottom - list.height) / 2); it } }
        // Looks the row up again after scrolling, since the list may have rebound its children.
        return waitFor { list.children.firstOrNull(match) }
    }

    /**
     * A row matcher that accepts any view whose drawn text includes text.
     */
    private fun showing(text: String): (View) -> Boolean = { text in shown(it) }

    @Test
    fun storePageDrawsEachSectionAcrossTheScreenAndItsMoreLinkOpensItsPage() {
        val list = storeList()
        // Every section kind must be reachable by scrolling. Each kind except BookGridItem must
        // also span more than nine tenths of the list's width; for a 1080-wide list that is more
        // than 972.
        for (kind in listOf(HomeBannerItem::class.java, TitleItem::class.java, BookGridItem::class.java, GenresItem::class.java, BookRankingItem::class.java)) {
            val item = row(list) { kind.isInstance(it) }
            if (kind != BookGridItem::class.java) assertTrue("${kind.simpleName}'s width ${item.width} of ${list.width}", item.width > list.width * 9 / 10)
        }
        // All five genre names must be drawn within the single GenresItem row.
        assertTrue(listOf("Fantasy", "Romance", "Mystery", "Sci-Fi", "Drama").all { it in shown(row(list) { it is GenresItem }) })
        // Each call waits until some row that draws this text is found.
        for (text in listOf("Featured", "Orbit of Small Things", "Genres", "Rankings", "Top Rated", "Slow Burn")) row(list, showing(text))

        // The title row of the Featured section; its first child is the view that acts as the more
        // link.
        val title = row(list) { it is TitleItem && "Featured" in shown(it) } as TitleItem
        tap(title.getChildAt(0))
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Only the path of the started intent's URI is compared, not its scheme or host.
        assertEquals("/more/1", waitFor { app.nextStartedActivity }.data?.path) // the link HomeMoreActivity takes (HomeMoreTest)
    }

    @Test
    fun aRankingTabShowsItsRankingAndKeepsThePagedBooks() {
        val list = storeList()
        // A function rather than a value, so each call takes a fresh copyOfModels snapshot of the
        // adapter's current models.
        @Suppress("UNCHECKED_CAST") val models = { (list.adapter as EpoxyControllerAdapter).copyOfModels }
        // scrolled to the end, the page appends the stand-in's books and then its end
        waitFor { models().takeIf { m -> m.any { it is LoadMoreEndedItemModel } } ?: run { list.scrollBy(0, list.height); null } }
        // FragmentManager.findFragment walks up from the list's view to the HomeFragment that
        // hosts it.
        val controller = FragmentManager.findFragment<HomeFragment>(list).homeController
        // The paged count before the tab switch, compared with the count after it.
        val paged = controller.moreBooksSize
        assertTrue(paged > 0)

        val tabs = row(list) { it is RankCatalogItem } as RankCatalogItem
        // Searches the tab row's view tree for the text view labelled Top Rated; !! fails the test
        // if it is missing.
        val topRated = find(tabs) { it is TextView && it.text == "Top Rated" }!!
        tap(topRated)
        // Checked right after the tap with no wait, so the tab must be marked selected at once,
        // before its ranking arrives.
        assertTrue(topRated.isSelected)
        // Top Rated puts The Lantern Keeper (4.6) second, before Letters from Harbor Street (4.3)
        waitFor { row(list) { it is BookRankingItem && "The Lantern Keeper" in shown(it) }.takeIf { (it as BookRankingItem).rank == 1 } }
        // Switching tabs must neither reload nor drop the paged books: the count is unchanged, and
        // the end marker is still among the models.
        assertEquals(paged, controller.moreBooksSize)
        assertTrue(models().any { it is LoadMoreEndedItemModel })
    }

    @Test
    fun aTappedTopTagShowsItsBooksUnderTheTags() {
        val list = storeList()
        // The top tags row; the books of the selected tag sit at the adapter position right after
        // it.
        val tags = row(list) { it is TopTagsNewItem }
        // Resolves the row below the tags by adapter position on every call, and returns null
        // while that holder is not laid out.
        val underTags = { list.findViewHolderForAdapterPosition(list.getChildAdapterPosition(tags) + 1)?.itemView?.let(::shown) }
        // the first tag, Mystery (the stand-in's "detective" books), is selected first
        waitFor { underTags()?.takeIf { "The Clockmaker's Alibi" in it } }
        tap(find(tags) { it is TextView && it.text == "Space" }!!.parent as View)
        // The row below must switch to the books of the Space tag.
        waitFor { underTags()?.takeIf { "Orbit of Small Things" in it } }
    }

    @Test
    fun aBooksTagChipListsTheBooksOfThatTag() {
        val list = storeList()
        // A BookLikeItem row showing this title; its tag chips are text views inside it.
        val book = row(list) { it is BookLikeItem && "Letters from Harbor Street" in shown(it) }
        // The tap starts the tag list at once, so the next line reads nextStartedActivity without
        // waiting.
        tap(find(book) { it is TextView && it.text == "Seaside" }!!)
        val tagList = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(TagBookListActivity::class.java.name, tagList.component?.className)
        // The keyword extra is the lower-case tag rather than the chip's label: "Seaside" is shown
        // and "seaside" is sent.
        assertEquals("seaside", tagList.getStringExtra("keyword"))
        // The recorded intent is fed to a new TagBookListActivity, which must list the book whose
        // chip was tapped.
        assertShows(Robolectric.buildActivity(TagBookListActivity::class.java, tagList).setup().get().window.decorView,
            "Letters from Harbor Street")
    }

    /**
     * Depth-first search of view and its descendants, checking view itself first; returns the
     * first match, or null if none matches.
     */
    private fun find(view: View, match: (View) -> Boolean): View? = when {
        match(view) -> view
        view is ViewGroup -> view.children.firstNotNullOfOrNull { find(it, match) }
        else -> null
    }
}
