/*
 * Robolectric tests that drive the book repository and DAOs against the app's own database,
 * running each step on the io scheduler through io and blocking on the result. The history and
 * user tests sign in first with signInByMail, then read rows back through the DAOs that
 * Injection's store exposes.
 */
package app.book.dao

import apistandin.signInByMail
import com.elritix.data.AuthDataRepository
import com.elritix.data.database.bookDao
import com.elritix.data.database.get
import com.elritix.data.database.getLoginUser
import com.elritix.data.database.userDao
import com.elritix.data.network.model.ReadLogModel
import group.deny.belvenix.injection.Injection
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The book database's own rules, through the repositories that Injection builds on the app's database. */
@RunWith(RobolectricTestRunner::class)
class BookDatabaseRulesTest {

    /** Runs [block] on the io thread, as the repositories' callers do, and gives its result. */
    private fun <T : Any> io(block: () -> T): T = Single.fromCallable(block).subscribeOn(Schedulers.io()).blockingGet()

    /** BookDao.upsert: a book saved again with the same chapter time is skipped; a newer last chapter replaces the row and marks it updated. */
    @Test
    fun aSavedBookIsReplacedOnlyWhenItsChaptersMoveOn() {
        val repository = Injection.provideBookDataRepository()
        // The DAO is opened on the same database the repository writes to, so the rows read back
        // are the repository's own.
        val books = Injection.store.dbStore.holder.database.bookDao()
        // Book 101 is fetched from the API, with the flag set to true, and serves as the baseline
        // row.
        val book = io { repository.fetchBook(101, true).blockingGet()!! }
        io { repository.saveBooks(listOf(book)) }
        // This copy has the same update time and last chapter and differs only in name, so the
        // save is skipped and the first name stays.
        io { repository.saveBooks(listOf(book.copy(name = "Renamed"))) }
        assertEquals(book.name, io { books.get(101)!! }.name)

        // The update time moves 60 s later and the last chapter one further (for example 5 to 6),
        // so this save replaces the row and sets bookUpdateState.
        io { repository.saveBooks(listOf(book.copy(updateTime = book.updateTime + 60, lastChapterId = book.lastChapterId + 1))) }
        val stored = io { books.get(101)!! }
        assertEquals(book.lastChapterId + 1, stored.lastChapterId)
        assertTrue(stored.bookUpdateState)
    }

    /** The history_op rows come newest first, so a book pulled from the cloud history twice counts once, at its latest chapter. */
    @Test
    fun historyKeepsTheLatestReadingOfEachBook() {
        signInByMail("reader-history-rules@example.com")
        val repository = Injection.provideBookDataRepository()
        val api = Injection.store.networkStore.api
        // Epoch seconds; the first log is dated a minute before the second.
        val now = System.currentTimeMillis() / 1000
        api.saveReadLog(ReadLogModel(101, 101001, "", 0, now - 60)).blockingGet()
        io { repository.pullCloudHistory(20, "0", null).blockingGet() }
        api.saveReadLog(ReadLogModel(101, 101002, "", 0, now)).blockingGet()
        // The two pulls bring in two readings of book 101; only the newest-first rule makes them
        // count as one.
        io { repository.pullCloudHistory(20, "0", null).blockingGet() }
        // One entry is expected, and it holds 101002, the later chapter.
        assertEquals(listOf(101 to 101002), io { repository.getHistoryOps() }.map { it.bookId to it.chapterId })
    }

    /** UserDao: signing out clears the user rows' tokens, and the login user is read only from a row that has one. */
    @Test
    fun aSignedOutUserIsNoLongerTheLoginUser() {
        // The test signs in first, so a row with a token exists before the logout clears it.
        signInByMail("reader-db-user@example.com")
        val users = Injection.store.dbStore.holder.database.userDao()
        assertTrue(io { listOfNotNull(users.getLoginUser()) }.isNotEmpty()) // the latest sign-in by second (another test's may share it)
        // The logout is awaited on an io thread, as signInByMail's own logout is.
        AuthDataRepository(Injection.store).logout().subscribeOn(Schedulers.io()).blockingAwait()
        // Emails are compared instead of the user row, so a failure shows which user was still
        // read.
        assertEquals(emptyList<String>(), io { listOfNotNull(users.getLoginUser()?.email) })
    }
}
