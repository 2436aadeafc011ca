/*
 * Runs book 101's chapter index under Robolectric. The activity is built with the book id as a
 * string extra, and the list is polled until the third chapter's row is laid out. Tapping that row
 * must start ReaderActivity with integer book and chapter ids.
 */
package com.belvenix.app.ui.bookdetail.index

import android.content.Intent
import apistandin.shown
import apistandin.tapHandled
import apistandin.waitFor
import com.belvenix.app.ui.reader.ReaderActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Book 101's chapter list (as the detail page's catalog row opens it): a tapped chapter opens the reader at it. */
@RunWith(RobolectricTestRunner::class)
class BookIndexTest {
    @Test
    fun aTappedChapterOpensTheReaderAtIt() {
        val intent = Intent(RuntimeEnvironment.getApplication(), BookIndexActivity::class.java).putExtra("book_id", "101")
        val index = Robolectric.buildActivity(BookIndexActivity::class.java, intent).setup().get()
        // The list is reached through the fragment's binding, so setup() must have attached
        // exactly one BookIndexFragment; single() fails on none or on several.
        val list = index.supportFragmentManager.fragments.filterIsInstance<BookIndexFragment>().single().mBinding!!.indexListList
        val row = waitFor { (0 until list.childCount).map(list::getChildAt).firstOrNull { "Chapter 3: Under the Surface" in shown(it) } }
        // Position 2 is the third chapter, and its item id 101003 is the chapter id the reader
        // intent must carry below.
        assertEquals(list.getItemIdAtPosition(2), 101003L)
        tapHandled(row)

        val reader = waitFor { shadowOf(index).nextStartedActivity }
        assertEquals(ReaderActivity::class.java.name, reader.component?.className)
        assertEquals(101, reader.getIntExtra("book_id", 0))
        assertEquals(101003, reader.getIntExtra("chapter_id", 0))
    }
}
