/*
 * Opens the main screen's tab at index 1 and waits until it shows two titles from the store
 * sections.
 */
package com.belvenix.app.ui.discover

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The discover tab, shown first: the store page lists the books of the stand-in's store sections ("Featured" first). */
@RunWith(RobolectricTestRunner::class)
class DiscoverTest {
    @Test
    fun storePageShowsTheSectionsAndTheirBooks() {
        assertShows(openMainTab(1), "Orbit of Small Things", "The Lantern Keeper")
    }
}
