/*
 * Drives the main screen's bookshelf tab under Robolectric and checks what the shelf shows and
 * does for a signed-in user. Each test signs in, puts books on the shelf through the shelf
 * repository, then calls openBookshelf, which taps the first navigation item and waits for the
 * fragment tagged "bookshelf". Loading is asynchronous, so every check polls with waitFor. The
 * names helper collects only the visible book titles of laid-out rows, which keeps folder rows out
 * of its lists. Dialogs are found by their tags in the library fragment's child fragment manager,
 * and the removal tests also read the shelf table directly.
 */
package com.belvenix.app.ui.library

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import apistandin.longPress
import apistandin.shown
import apistandin.signInByMail
import apistandin.tap
import apistandin.tapHandled
import apistandin.waitFor
import com.belvenix.app.ui.history.HistoryActivity
import com.belvenix.app.ui.library.dialog.LibraryBookInfoDialog
import com.belvenix.app.ui.library.dialog.LibraryDeleteDialog
import com.belvenix.app.ui.library.dialog.LibraryMoreDialog
import com.belvenix.app.ui.library.dialog.LibraryRecommendDialog
import com.belvenix.app.ui.library.dialog.LibrarySortDialog
import com.belvenix.app.ui.main.MainActivity
import com.belvenix.app.ui.main.MainFragment
import com.belvenix.app.ui.reader.ReaderActivity
import app.model.Recommend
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

/** The bookshelf tab: the signed-in user's shelf books, or the empty view for a new user. */
@RunWith(RobolectricTestRunner::class)
class LibraryFragmentTest {
    @Test
    fun showsTheShelfBooksAddedAsTheDetailPageAddsThem() {
        signInByMail("reader-shelf@example.com")
        // The book goes in before the screen opens, so the shelf's first load must already include
        // it.
        Injection.provideBookShelfRepository().addBook(101).blockingAwait()
        val shelf = openBookshelf().binding.shelfList
        // Only rows the RecyclerView has laid out are searched, and waitFor repeats the scan until
        // one title matches.
        waitFor { (0 until shelf.childCount).map { shelf.getChildAt(it).findViewById<TextView>(R.id.item_shelf_name)?.text?.toString() }.firstOrNull { it == "The Lantern Keeper" } }
    }

    @Test
    fun showsTheEmptyViewToANewUser() {
        signInByMail("reader-shelf-new@example.com")
        val shelf = openBookshelf().binding.shelfList
        // The empty view is looked up inside the shelf list and must be visible, not just present.
        waitFor { shelf.findViewById<TextView>(R.id.state_empty_action)?.takeIf { it.isShown } }
    }

    @Test
    fun listsTheLastAddedBookFirst() {
        signInByMail("reader-shelf-order@example.com")
        Injection.provideBookShelfRepository().addBook(101).blockingAwait()
        Injection.provideBookShelfRepository().addBook(102).blockingAwait()
        val shelf = openBookshelf().binding.shelfList
        // Book 101 was added before 102, so this expected order, 102's title and then 101's, puts
        // the latest addition on top.
        waitFor { names(shelf).takeIf { it == listOf("Letters from Harbor Street", "The Lantern Keeper") } }
    }

    @Test
    fun removesTheBooksSelectedInEditMode() {
        signInByMail("reader-shelf-remove@example.com")
        val shelfRepository = Injection.provideBookShelfRepository()
        shelfRepository.addBook(101).blockingAwait()
        val library = openBookshelf()
        // Waiting for a row first means edit mode is entered over a shelf that has already loaded.
        waitFor { names(library.binding.shelfList).takeIf { it.isNotEmpty() } }
        tap(waitFor { library.binding.toolbar.findViewById<View>(R.id.bookshelf_manager_edit) })
        // Edit mode is ready once the selection bar shows. The box must still be unchecked here,
        // so the next tap selects every book instead of clearing the selection.
        waitFor { library.binding.selectAllCheck.takeIf { library.binding.selectGroup.isShown && !it.isChecked } }
        tap(library.binding.shelfSelectAll)
        tap(library.binding.shelfDelete)
        // The delete confirmation is found under the tag "welfare_dialog". Its binding is awaited
        // as well, since it may not be ready at once.
        val dialog = waitFor { library.childFragmentManager.findFragmentByTag("welfare_dialog") as LibraryDeleteDialog? }
        tap(waitFor { dialog.binding }.dialogLibraryDelete)
        waitFor { names(library.binding.shelfList).takeIf { it.isEmpty() } }
        // An empty list on screen alone proves little, so this looks up the shelf table by user
        // and by the book id as a string.
        assertNull(shelfRepository.coreStore.dbStore.holder.database.bookShelfDao().getBook(shelfRepository.coreStore.userId(), "101"))
    }

    @Test
    fun putsBooksIntoANewThenTheSameFolderWhichOpensRenamesAndLetsOneOut() {
        signInByMail("reader-shelf-folder@example.com")
        listOf(101, 102, 103).forEach { Injection.provideBookShelfRepository().addBook(it).blockingAwait() }
        val library = openBookshelf()
        val shelf = library.binding.shelfList
        // The first move into "New collection" creates the folder, which then shows as a folder
        // row on the shelf.
        moveIntoFolder(library, "The Lantern Keeper", "New collection")
        waitFor { folderRow(shelf, "New collection") }
        // The second move picks the same name, so it must reuse that folder. Afterwards book 103's
        // title is the only loose book left.
        moveIntoFolder(library, "Letters from Harbor Street", "New collection")
        waitFor { names(shelf).takeIf { it == listOf("The Clockmaker's Alibi") } }
        // Tapping the folder row lists its books in folderRv. The book moved in last, 102, comes
        // first.
        tapHandled(folderRow(shelf, "New collection")!!)
        val folder = library.binding.folderRv
        waitFor { names(folder).takeIf { it == listOf("Letters from Harbor Street", "The Lantern Keeper") } }
        // Renaming: a tap on the name lets etFolderName take the new text, and the IME done action
        // commits it. After that the name view shows again with the new text.
        tap(library.binding.tvFolderName)
        library.binding.etFolderName.setText("Favourites")
        library.binding.etFolderName.onEditorAction(EditorInfo.IME_ACTION_DONE)
        waitFor { library.binding.tvFolderName.takeIf { it.isShown && it.text.toString() == "Favourites" } }
        // The book is moved out through its info dialog while the renamed folder keeps the other
        // book.
        longPress(row(folder, "The Lantern Keeper"))
        tap(infoDialog(library).binding.actionBookMoveOut)
        waitFor { names(folder).takeIf { it == listOf("Letters from Harbor Street") } }
        // The shelf now has 103 and 101 as loose books, plus the folder row under its new name.
        // names never lists that row, because folder rows use item_shelf_name_folder.
        waitFor { names(shelf).takeIf { it == listOf("The Clockmaker's Alibi", "The Lantern Keeper") && folderRow(shelf, "Favourites") != null } }
    }

    @Test
    fun theHistoryButtonOpensTheReadingHistory() {
        signInByMail("reader-shelf-history@example.com")
        val library = openBookshelf()
        // The history action is awaited because the toolbar may not hold it at once.
        tap(waitFor { library.binding.toolbar.findViewById<View>(R.id.bookshelf_manager_histroy) })
        // Robolectric records the started intent instead of launching it, so the test checks the
        // target class by name.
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
        // Under the default sort the later addition, 102, leads.
        waitFor { names(shelf).takeIf { it == listOf("Letters from Harbor Street", "The Lantern Keeper") } }
        tap(waitFor { library.binding.toolbar.findViewById<View>(R.id.bookshelf_manager_more) })
        val more = waitFor { library.childFragmentManager.findFragmentByTag("LibraryMoreDialog") as LibraryMoreDialog? }
        val moreView = waitFor<View> { more.view }
        // The more dialog names the current sort, which shows the shelf starts on the default.
        assertEquals("Library sort default", moreView.requireViewById<TextView>(R.id.lib_sort_type).text.toString())
        tap(moreView.requireViewById(R.id.lib_sort))
        val sort = waitFor { library.childFragmentManager.findFragmentByTag("LibrarySortDialog") as LibrarySortDialog? }
        // Sorting by update time gives the other order here: 101 before 102.
        tapHandled(waitFor<View> { sort.view }.requireViewById(R.id.dialog_library_more_time_updated))
        waitFor { names(shelf).takeIf { it == listOf("The Lantern Keeper", "Letters from Harbor Street") } }
    }

    @Test
    fun opensTheReaderOfATappedShelfBook() {
        signInByMail("reader-shelf-tap@example.com")
        Injection.provideBookShelfRepository().addBook(101).blockingAwait()
        val library = openBookshelf()
        val shelf = library.binding.shelfList
        // The row is matched by its single visible title rather than by its position.
        tapHandled(waitFor { (0 until shelf.childCount).map { shelf.getChildAt(it) }.firstOrNull { names(it) == listOf("The Lantern Keeper") } })
        val started = waitFor { shadowOf(library.requireActivity()).nextStartedActivity }
        assertEquals(ReaderActivity::class.java.name, started.component?.className)
        // The book id travels as an int extra. The fallback is 0, so a missing extra fails this
        // check.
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
        // In edit mode this tap should select the row instead of opening the reader.
        tapHandled(waitFor { (0 until shelf.childCount).map { shelf.getChildAt(it) }.firstOrNull { names(it) == listOf("The Lantern Keeper") } })
        // Waiting until the button is enabled confirms the tap selected a book.
        tap(waitFor { library.binding.shelfDelete.takeIf { it.isEnabled } })
        val dialog = waitFor { library.childFragmentManager.findFragmentByTag("welfare_dialog") as LibraryDeleteDialog? }
        tap(waitFor { dialog.binding }.dialogLibraryDelete)
        // Only 102's title remains and the selection bar is hidden, so the delete also ended edit
        // mode.
        waitFor { names(shelf).takeIf { it == listOf("Letters from Harbor Street") && !library.binding.selectGroup.isShown } }
        val dao = shelfRepository.coreStore.dbStore.holder.database.bookShelfDao()
        assertNull(dao.getBook(shelfRepository.coreStore.userId(), "101"))
        // The table check covers both sides: 101 is removed and 102 is untouched.
        assertNotNull(dao.getBook(shelfRepository.coreStore.userId(), "102"))
    }

    @Test
    fun theScreenComesBackWhenRecreatedWithTheRecommendDialogUp() {
        signInByMail("reader-shelf-recommend@example.com")
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("first", false)
        val screen = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        val main = waitFor { screen.get().supportFragmentManager.findFragmentByTag("MainFragment") as MainFragment? }
        tap(main.binding.navigation.getChildAt(0))
        val library = waitFor { main.childFragmentManager.findFragmentByTag("bookshelf") as LibraryFragment? }
        // The dialog is built and shown directly with a Recommend value, so the test does not wait
        // for the shelf to offer one.
        LibraryRecommendDialog(Recommend("Picked for you", arrayListOf(), 6, 0, 1)).show(library.childFragmentManager, null)
        // Its view must be shown before recreation, so the dialog is really up when the screen is
        // rebuilt.
        waitFor { library.childFragmentManager.fragments.filterIsInstance<LibraryRecommendDialog>().singleOrNull()?.view?.takeIf { it.isShown } }
        // a rotation while the dialog is up: the fragment manager makes the dialog anew, then the main screen comes back
        screen.recreate()
        // The test passes once the recreated activity's MainFragment has a view. A throw while the
        // dialog is restored would end the test first.
        waitFor { (screen.get().supportFragmentManager.findFragmentByTag("MainFragment") as MainFragment?)?.view }
    }

    /** The shelf book names shown under [view]. */
    private fun names(view: View): List<String> =
        if (view is RecyclerView) (0 until view.childCount).flatMap { names(view.getChildAt(it)) }
        else listOfNotNull(view.findViewById<TextView>(R.id.item_shelf_name)?.takeIf { it.isShown }?.text?.toString())

    /** The row of [list] that shows the book [name]. */
    private fun row(list: RecyclerView, name: String): View =
        waitFor { (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { names(it) == listOf(name) } }

    /** The shelf's folder row that shows the folder [name], if it shows. */
    private fun folderRow(shelf: RecyclerView, name: String): View? = (0 until shelf.childCount).map { shelf.getChildAt(it) }
        .firstOrNull { it.findViewById<TextView>(R.id.item_shelf_name_folder)?.takeIf { text -> text.isShown }?.text?.toString() == name }

    /** The info dialog that a long press on a book opened, laid out. */
    private fun infoDialog(library: LibraryFragment): LibraryBookInfoDialog =
        waitFor { (library.childFragmentManager.findFragmentByTag("LibraryBooInfoDialog") as LibraryBookInfoDialog?)?.takeIf { it.view?.isShown == true } }

    /** Long-presses the shelf book [book] and, through its info dialog's "move into", puts it into the folder [folder]. */
    private fun moveIntoFolder(library: LibraryFragment, book: String, folder: String) {
        // row waits until the book's row is laid out, so the long press lands on a real view.
        longPress(row(library.binding.shelfList, book))
        tap(infoDialog(library).binding.actionBookMoveTo)
        // The folder picker is a DialogFragment backed by an AlertDialog. Its list rows are
        // searched for the one whose shown text is exactly the folder name.
        val move = waitFor { (library.childFragmentManager.findFragmentByTag("LibraryBookMoveFolderDialog") as DialogFragment?)?.dialog as AlertDialog? }
        tapHandled(waitFor { (0 until move.listView.childCount).map { move.listView.getChildAt(it) }.firstOrNull { shown(it) == listOf(folder) } })
    }

    /** Opens the main screen as the splash does and taps the bookshelf tab. */
    private fun openBookshelf(): LibraryFragment {
        // The "first" extra is set to false, as in the recreation test.
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("first", false)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val main = waitFor { activity.supportFragmentManager.findFragmentByTag("MainFragment") as MainFragment? }
        // The tap on the first navigation child is what adds the fragment under the "bookshelf"
        // tag, so the lookup is polled.
        tap(main.binding.navigation.getChildAt(0))
        return waitFor { main.childFragmentManager.findFragmentByTag("bookshelf") as LibraryFragment? }
    }
}
