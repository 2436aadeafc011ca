/*
 * Handles the genre deep link from a plain activity. The started GenreActivity must show its
 * heading and genres, and a tapped Mystery row must open GenreMoreActivity with its book. A second
 * GenreActivity must show the genres again. The offline test points an ApiClient at a free local
 * port with nothing listening, wraps it in a CoreStore, and requires the genre request to end in
 * an error with no unhandled errors at all.
 */
package com.belvenix.app.ui.genre

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.navigation.DeepLinkHandler
import apistandin.shown
import apistandin.tap
import apistandin.unhandledErrors
import com.belvenix.app.BelveNixApplication
import com.belvenix.app.ui.discover.assertShows
import com.belvenix.app.ui.genre.more.GenreMoreActivity
import com.elritix.common.network.ApiClient
import com.elritix.data.CoreStore
import com.elritix.data.RecommendDataRepository
import com.elritix.data.network.ApiService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The genre link opens GenreActivity with the stand-in's genres; a tapped genre ("Mystery") opens its book list; opened again, it shows them again. Offline, the genre request ends in an error, not a crash. */
@RunWith(RobolectricTestRunner::class)
class GenreTest {
    @Test
    fun genreLinkShowsGenresAndAGenresBooks() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        DeepLinkHandler.handleUri(from, Uri.parse("belvenix://navigator/genre"))
        val genres = Robolectric.buildActivity(GenreActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        assertShows(genres.window.decorView, "Genres", "Fantasy")
        val page = genres.supportFragmentManager.fragments.filterIsInstance<GenreFragment>().single()
        val list = page.binding.genrePageList
        // Rows are matched by their shown text, so the order of the genres does not matter.
        tap((0 until list.childCount).map(list::getChildAt).first { "Mystery" in shown(it) })
        val books = Robolectric.buildActivity(GenreMoreActivity::class.java, shadowOf(genres).nextStartedActivity).setup().get()
        assertShows(books.window.decorView, "The Clockmaker's Alibi")
        // opened again, the page shows the genres it read from the day's cache
        val again = Robolectric.buildActivity(GenreActivity::class.java, Intent(from, GenreActivity::class.java)).setup().get()
        assertShows(again.window.decorView, "Genres", "Fantasy")
    }

    @Test
    fun offlineTheGenreRequestFailsWithoutACrash() {
        // an error no subscriber handles would end the app on a device
        val url = System.getProperty("api.base.url")
        val errors = unhandledErrors {
            // offline: nothing listens at the address, and nothing is cached for section 3
            System.setProperty("api.base.url", "http://127.0.0.1:${java.net.ServerSocket(0).use { it.localPort }}/")
            val offline = try {
                // The client and its service are created while the property still holds the closed
                // port's address.
                ApiClient().also { it.create(ApiService::class.java) }
            } finally {
                System.setProperty("api.base.url", url)
            }
            val store = CoreStore(BelveNixApplication.instance, offline)
            RecommendDataRepository(store).getNewGenre(3).test().await().assertNoValues().assertError(Throwable::class.java)
            Thread.sleep(300) // the request's own subscriber ends on its thread
        }
        // Here any unhandled error fails the test, not only OnErrorNotImplementedException.
        assertEquals(emptyList<Throwable>(), errors)
    }
}
