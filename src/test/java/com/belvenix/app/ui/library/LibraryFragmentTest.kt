package com.belvenix.app.ui.library

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import apistandin.signInByMail
import apistandin.waitFor
import com.belvenix.app.ui.main.MainActivity
import com.belvenix.app.ui.main.MainFragment
import dmw.mangacat.app.R
import group.deny.belvenix.injection.Injection
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The bookshelf tab: the signed-in user's shelf books, or the empty view for a new user. */
@RunWith(RobolectricTestRunner::class)
class LibraryFragmentTest {
    @Test
    fun showsTheShelfBooksAddedAsTheDetailPageAddsThem() {
        signInByMail("reader-shelf@example.com")
        Injection.provideBookShelfRepository().addBook(101).blockingAwait()
        val shelf = openBookshelf()
        waitFor { (0 until shelf.childCount).map { shelf.getChildAt(it).findViewById<TextView>(R.id.item_shelf_name)?.text?.toString() }.firstOrNull { it == "The Lantern Keeper" } }
    }

    @Test
    fun showsTheEmptyViewToANewUser() {
        signInByMail("reader-shelf-new@example.com")
        val shelf = openBookshelf()
        waitFor { shelf.findViewById<TextView>(R.id.state_empty_action)?.takeIf { it.isShown } }
    }

    /** Opens the main screen as the splash does and clicks the bookshelf tab. */
    private fun openBookshelf(): RecyclerView {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("first", false)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val main = waitFor { activity.supportFragmentManager.findFragmentByTag("MainFragment") as MainFragment? }
        main.binding.navigation.getChildAt(0).performClick()
        return waitFor { main.childFragmentManager.findFragmentByTag("bookshelf") as LibraryFragment? }.binding.shelfList
    }
}
