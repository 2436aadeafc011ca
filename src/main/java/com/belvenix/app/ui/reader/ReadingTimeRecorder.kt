/*
 * Gives ReadingTimeUpdater a short path from the reporting view model to the per-day reading
 * statistic. The extension properties walk from the injection object through the shelf repository
 * to its database holder. ReadingTimeQueries then reads one user's row for a day through the
 * statistic DAO, while insert and update write ContentValues straight to the writable database.
 * The ReadingTime accessors and copy let seconds change while the row's date and user stay fixed.
 */
package com.belvenix.app.ui.reader

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import app.book.dao.UserDao
import app.book.entity.UserEntity
import com.elritix.data.BookShelfDataRepository
import com.elritix.data.database.AppDatabase
import com.elritix.data.database.LocalProvider
import entity.ReadingTime
import group.deny.belvenix.injection.Injection
import storage.DatabaseHolder

/** The owner a [ReadingTimeUpdater] records for: the reader's reporting view model. */
typealias ReadingTimeRecorder = ReaderReportingViewModel

// The way ReadingTimeUpdater reaches the day's record: the app's repositories, the shelf
// repository's local source (the app database), its user and reading_statistic tables.
val ReadingTimeRecorder.repositories: Injection get() = Injection
val Injection.bookShelf: BookShelfDataRepository get() = bookShelfRepository()
val BookShelfDataRepository.localSource: LocalProvider get() = coreStore.dbStore
val LocalProvider.databaseProvider: DatabaseHolder get() = holder

/** The user table's DAO (the database hands it out as its subscribe DAO). */
fun AppDatabase.userDao(): UserDao = subscribeDao()

/** The signed-in user's row; null when no one is signed in. */
fun UserDao.currentUser(): UserEntity? = getUser()

val UserEntity.id: Int get() = uid

fun AppDatabase.readingTimeDao() = ReadingTimeQueries(this)

// A record's total seconds read and the seconds not yet reported.
val ReadingTime.duration: Int get() = totalTimeSeconds
val ReadingTime.syncDuration: Int get() = pendingTimeSeconds

/**
 * Keeps the receiver's date and userId, so the copy always names the same row; copy(duration =
 * 300) of a row with 120 pending keeps 120 pending.
 */
fun ReadingTime.copy(duration: Int = totalTimeSeconds, syncDuration: Int = pendingTimeSeconds) =
    ReadingTime(date, userId, duration, syncDuration)

/** The reading_statistic rows: one a day (date: the day's start, unix seconds) and user. */
class ReadingTimeQueries(private val db: AppDatabase) {

    // The nullable result lets the caller tell a day that has no stored row from a stored one.
    fun find(userId: Int, date: Int): ReadingTime? = db.getReadingStatisticDao().getReadingStatistic(userId, date)

    fun insert(record: ReadingTime) {
        // With CONFLICT_REPLACE, a row that clashes on the table's key is replaced whole, so a
        // second insert writes over the stored seconds rather than adding to them: 300 over a
        // stored 120 leaves 300.
        db.openHelper.writableDatabase.insert("reading_statistic", SQLiteDatabase.CONFLICT_REPLACE, values(record))
    }

    fun update(record: ReadingTime) {
        // Rows are matched by date and userId and those two columns are written back unchanged;
        // when no row matches, nothing is inserted and zero rows change.
        db.openHelper.writableDatabase.update(
            "reading_statistic", SQLiteDatabase.CONFLICT_REPLACE, values(record),
            "date = ? and userId = ?", arrayOf<Any?>(record.date, record.userId)
        )
    }

    // All four columns are always written, so insert and update set every field of the row from
    // the record.
    private fun values(record: ReadingTime) = ContentValues().apply {
        put("date", record.date)
        put("userId", record.userId)
        put("totalTimeSeconds", record.totalTimeSeconds)
        put("pendingTimeSeconds", record.pendingTimeSeconds)
    }
}
