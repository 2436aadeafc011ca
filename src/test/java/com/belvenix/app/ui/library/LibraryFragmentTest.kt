package com.belvenix.app.ui.library

import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import apistandin.signInByMail
import apistandin.tap
import apistandin.tapHandled
import apistandin.waitFor
import com.belvenix.app.ui.history.HistoryActivity
import com.belvenix.app.ui.library.dialog.LibraryBookInfoDialog
import com.belvenix.app.ui.library.dialog.LibraryDeleteDialog
import com.belvenix.app.ui.library.dialog.LibraryMoreDialog
import com.belvenix.app.ui.library.dialog.LibrarySortDialog
import com.belvenix.app.ui.main.MainActivity
import com.belvenix.app.ui.main.MainFragment
import com.belvenix.app.ui.reader.ReaderActivity
import dmw.mangacat.app.R
import com.elritix.data.database.bookShelfDao
import group.deny.belvenix.injection.Injection
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The bookshelf tab: the signed-in user's shelf books, or the empty view for a new user. */
@RunWith(RobolectricTestRunner::class)
class LibraryFragmentTest {
    @Test
    fun showsTheShelfBooksAddedAsTheDetailPageAddsThem() {
        signInByMail("reader-shelf@example.com")
        Injection.provideBookShelfRepository().addBook(101).blockingAwait()
        val shelf = openBookshelf().binding.shelfList
        waitFor { (0 until shelf.childCount).map { shelf.getChildAt(it).findViewById<TextView>(R.id.item_shelf_name)?.text?.toString() }.firstOrNull { it == "The Lantern Keeper" } }
    }

    @Test
    fun showsTheEmptyViewToANewUser() {
        signInByMail("reader-shelf-new@example.com")
        val shelf = openBookshelf().binding.shelfList
        waitFor { shelf.findViewById<TextView>(R.id.state_empty_action)?.takeIf { it.isShown } }
    }

    @Test
    fun listsTheLastAddedBookFirst() {
        signInByMail("reader-shelf-order@example.com")
        Injection.provideBookShelfRepository().addBook(101).blockingAwait()
        Injection.provideBookShelfRepository().addBook(102).blockingAwait()
        val shelf = openBookshelf().binding.shelfList
        waitFor { names(shelf).takeIf { it == listOf("Letters from Harbor Street", "The Lantern Keeper") } }
    }

    @Test
    fun removesTheBooksSelectedInEditMode() {
        signInByMail("reader-shelf-remove@example.com")
        val shelfRepository = Injection.provideBookShelfRepository()
        shelfRepository.addBook(101).blockingAwait()
        val library = openBookshelf()
        waitFor { names(library.binding.shelfList).takeIf { it.isNotEmpty() } }
        tap(waitFor { library.binding.toolbar.findViewById<View>(R.id.bookshelf_manager_edit) })
        waitFor { library.binding.selectAllCheck.takeIf { library.binding.selectGroup.isShown && !it.isChecked } }
        tap(library.binding.shelfSelectAll)
        tap(library.binding.shelfDelete)
        val dialog = waitFor { library.childFragmentManager.findFragmentByTag("welfare_dialog") as LibraryDeleteDialog? }
        tap(waitFor { dialog.binding }.dialogLibraryDelete)
        waitFor { names(library.binding.shelfList).takeIf { it.isEmpty() } }
        assertNull(shelfRepository.coreStore.dbStore.holder.database.bookShelfDao().getBook(shelfRepository.coreStore.userId(), "101"))
    }

    @Test
    fun movesABookIntoAFolderFromItsLongPressDialog() {
        signInByMail("reader-shelf-folder@example.com")
        val shelfRepository = Injection.provideBookShelfRepository()
        shelfRepository.addBook(101).blockingAwait()
        shelfRepository.addBook(102).blockingAwait()
        io.reactivex.Completable.fromAction { shelfRepository.moveToFolder(setOf(102), "Favourites") }.subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingAwait()
        val library = openBookshelf()
        val shelf = library.binding.shelfList
        longPress(shelf, waitFor { (0 until shelf.childCount).map { shelf.getChildAt(it) }.firstOrNull { names(it) == listOf("The Lantern Keeper") } })
        val info = waitFor { library.childFragmentManager.findFragmentByTag("LibraryBooInfoDialog") as LibraryBookInfoDialog? }
        waitFor { info.view }
        info.binding.actionBookMoveTo.performClick()
        val folders = waitFor { library.childFragmentManager.findFragmentByTag("LibraryBookMoveFolderDialog")?.let { it as androidx.fragment.app.DialogFragment }?.dialog as AlertDialog? }
        folders.listView.performItemClick(null, 0, 0)
        waitFor { shelfRepository.coreStore.dbStore.holder.database.bookShelfDao().getBook(shelfRepository.coreStore.userId(), "101")?.folderName?.takeIf { it == "Favourites" } }
    }

    @Test
    fun theHistoryButtonOpensTheReadingHistory() {
        signInByMail("reader-shelf-history@example.com")
        val library = openBookshelf()
        tap(waitFor { library.binding.toolbar.findViewById<View>(R.id.bookshelf_manager_histroy) })
        val started = waitFor { shadowOf(library.requireActivity()).nextStartedActivity }
        assertEquals(HistoryActivity::class.java.name, started.component?.className)
    }

    @Test
    fun theMoreButtonsSortShowsTheLastUpdatedBookFirst() {
        signInByMail("reader-shelf-more@example.com")
        Injection.provideBookShelfRepository().addBook(101).blockingAwait()
        Injection.provideBookShelfRepository().addBook(102).blockingAwait()
        val library = openBookshelf()
        val shelf = library.binding.shelfList
        waitFor { names(shelf).takeIf { it == listOf("Letters from Harbor Street", "The Lantern Keeper") } }
        tap(waitFor { library.binding.toolbar.findViewById<View>(R.id.bookshelf_manager_more) })
        val more = waitFor { library.childFragmentManager.findFragmentByTag("LibraryMoreDialog") as LibraryMoreDialog? }
        val moreView = waitFor<View> { more.view }
        assertEquals("Library sort default", moreView.requireViewById<TextView>(R.id.lib_sort_type).text.toString())
        tap(moreView.requireViewById(R.id.lib_sort))
        val sort = waitFor { library.childFragmentManager.findFragmentByTag("LibrarySortDialog") as LibrarySortDialog? }
        tapHandled(waitFor<View> { sort.view }.requireViewById(R.id.dialog_library_more_time_updated))
        waitFor { names(shelf).takeIf { it == listOf("The Lantern Keeper", "Letters from Harbor Street") } }
    }

    @Test
    fun opensTheReaderOfATappedShelfBook() {
        signInByMail("reader-shelf-tap@example.com")
        Injection.provideBookShelfRepository().addBook(101).blockingAwait()
        val library = openBookshelf()
        val shelf = library.binding.shelfList
        tapHandled(waitFor { (0 until shelf.childCount).map { shelf.getChildAt(it) }.firstOrNull { names(it) == listOf("The Lantern Keeper") } })
        val started = waitFor { shadowOf(library.requireActivity()).nextStartedActivity }
        assertEquals(ReaderActivity::class.java.name, started.component?.className)
        assertEquals(101, started.getIntExtra("book_id", 0))
    }

    @Test
    fun removesOnlyTheBookTappedInEditModeAndLeavesEditMode() {
        signInByMail("reader-shelf-tap-remove@example.com")
        val shelfRepository = Injection.provideBookShelfRepository()
        shelfRepository.addBook(101).blockingAwait()
        shelfRepository.addBook(102).blockingAwait()
        val library = openBookshelf()
        val shelf = library.binding.shelfList
        waitFor { names(shelf).takeIf { it.size == 2 } }
        tap(waitFor { library.binding.toolbar.findViewById<View>(R.id.bookshelf_manager_edit) })
        waitFor { library.binding.selectGroup.takeIf { it.isShown } }
        tapHandled(waitFor { (0 until shelf.childCount).map { shelf.getChildAt(it) }.firstOrNull { names(it) == listOf("The Lantern Keeper") } })
        tap(waitFor { library.binding.shelfDelete.takeIf { it.isEnabled } })
        val dialog = waitFor { library.childFragmentManager.findFragmentByTag("welfare_dialog") as LibraryDeleteDialog? }
        tap(waitFor { dialog.binding }.dialogLibraryDelete)
        waitFor { names(shelf).takeIf { it == listOf("Letters from Harbor Street") && !library.binding.selectGroup.isShown } }
        val dao = shelfRepository.coreStore.dbStore.holder.database.bookShelfDao()
        assertNull(dao.getBook(shelfRepository.coreStore.userId(), "101"))
        assertNotNull(dao.getBook(shelfRepository.coreStore.userId(), "102"))
    }

    /** The shelf book names shown under [view]. */
    private fun names(view: View): List<String> =
        if (view is RecyclerView) (0 until view.childCount).flatMap { names(view.getChildAt(it)) }
        else listOfNotNull(view.findViewById<TextView>(R.id.item_shelf_name)?.takeIf { it.isShown }?.text?.toString())

    /** Holds a finger on [item] of [list] until the long press fires. */
    private fun longPress(list: RecyclerView, item: View) {
        val (x, y) = (item.left + item.right) / 2f to (item.top + item.bottom) / 2f
        val down = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
    }

    /** Opens the main screen as the splash does and taps the bookshelf tab. */
    private fun openBookshelf(): LibraryFragment {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("first", false)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val main = waitFor { activity.supportFragmentManager.findFragmentByTag("MainFragment") as MainFragment? }
        tap(main.binding.navigation.getChildAt(0))
        return waitFor { main.childFragmentManager.findFragmentByTag("bookshelf") as LibraryFragment? }
    }
}
