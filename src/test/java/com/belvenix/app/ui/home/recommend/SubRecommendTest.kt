/*
 * Reaches SubRecommendActivity in two ways: by tapping the store tab's banner, and through
 * DeepLinkHandler links for other ids. Every started intent goes through open, which first checks
 * that the package manager resolves it to SubRecommendActivity and only then builds the activity,
 * so a link that the manifest would send elsewhere fails the test. Opened pages are checked by
 * their drawn text, and a book tap is followed to the ReaderActivity intent and its book_id.
 */
package com.belvenix.app.ui.home.recommend

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import app.navigation.DeepLinkHandler
import apistandin.shown
import apistandin.tap
import apistandin.waitFor
import com.belvenix.app.ui.discover.assertShows
import com.belvenix.app.ui.discover.openMainTab
import com.belvenix.app.ui.home.epoxy_models.BannerHolder
import com.belvenix.app.ui.home.epoxy_models.BookGridItem
import com.belvenix.app.ui.reader.ReaderActivity
import com.belvenix.app.widgets.RecommendBannerView
import dmw.mangacat.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The store's first banner links to recommendation page 23: a tap opens SubRecommendActivity (the link's manifest
 * filter), which shows the page's title, its sections and their books from the stand-in, each a tap from its book;
 * another id shows its own books, and an id the server lacks shows the error view with the server's word.
 */
@RunWith(RobolectricTestRunner::class)
class SubRecommendTest {
    /**
     * The application's shadow, which records each activity started through it.
     */
    private val app = shadowOf(RuntimeEnvironment.getApplication())

    /** The activity that [intent], a started link, resolves to, built as the system builds it. */
    private fun open(intent: Intent): View {
        // resolveActivity with no flags returns the activity that the manifest's filters pick for
        // the intent, or null, which fails the equality.
        assertEquals(SubRecommendActivity::class.java.name, RuntimeEnvironment.getApplication().packageManager.resolveActivity(intent, 0)?.activityInfo?.name)
        return Robolectric.buildActivity(SubRecommendActivity::class.java, intent).setup().get().window.decorView
    }

    private fun find(view: View, match: (View) -> Boolean): View? = when {
        match(view) -> view
        view is ViewGroup -> view.children.firstNotNullOfOrNull { find(it, match) }
        else -> null
    }

    @Test
    fun theStoresBannerOpensThePageWhoseBooksOpenTheirBook() {
        val store = openMainTab(1)
        // waitFor polls until the recursive find locates the banner view inside the store page.
        val banners = waitFor { find(store) { it is RecommendBannerView } as RecommendBannerView? }
        // the banner whole in its row when it shows Editors' Picks (its title is drawn by its name view, not a text view)
        val items = banners.adapter.items
        tap(waitFor { banners.recyclerView.children.firstOrNull {
            // A child's adapter position is reduced modulo items.size to index the banner list;
            // for example, position 7 with 3 banners is item 1.
            it.left == 0 && (items[banners.recyclerView.getChildAdapterPosition(it) % items.size] as BannerHolder).banner.title == "Editors' Picks"
        } })
        // The banner tap starts the link intent, and open checks where it resolves.
        val page = open(waitFor { app.nextStartedActivity })
        assertShows(page, "Editors' Picks", "Worlds Beyond", "Orbit of Small Things", "The Lantern Keeper",
            "Hearts and Homecomings", "Letters from Harbor Street", "Summer of the Second Chance")

        // The whole grid cell that draws the title is tapped, not just its text.
        tap(find(page) { it is BookGridItem && "Orbit of Small Things" in shown(it) }!!)
        val book = app.nextStartedActivity
        assertEquals(ReaderActivity::class.java.name, book.component?.className)
        // The reader must be started for book 104; the default 0 means the extra is missing, which
        // fails the check.
        assertEquals(104, book.getIntExtra("book_id", 0))
    }

    @Test
    fun anotherIdShowsItsOwnBooksAndAnUnknownIdTheErrorView() {
        // A bare Activity is the context both links below are handled from.
        val from = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        DeepLinkHandler.handleUri(from, Uri.parse("belvenix://navigator/recommend/24"))
        val page = open(shadowOf(from).nextStartedActivity)
        assertShows(page, "Rainy Day Mysteries", "Clues and Clockwork", "The Clockmaker's Alibi")
        // Page 24 must not also show the books of page 23.
        assertFalse("Orbit of Small Things" in shown(page))

        DeepLinkHandler.handleUri(from, Uri.parse("belvenix://navigator/recommend/99"))
        // nextStartedActivity removes each intent as it returns it, so after the first link was
        // read this returns the second link's intent.
        val unknown = open(shadowOf(from).nextStartedActivity)
        // The error view shows the server's message text together with the retry label.
        assertShows(unknown, "Recommendation 99 not found", from.getString(R.string.page_retry))
    }
}
