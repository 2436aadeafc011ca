/*
 * Turns app-level operations on the login user, the bookshelf, books, downloads, read logs and
 * sync records into calls on the DAOs reached through db.database. Most user updates follow one
 * pattern: read the login user, change a few fields, write the row back, and write nothing when
 * there is no login user. Shelf migration and shelf info refresh do their writes inside an RxJava
 * Single subscribed on the io scheduler, so those writes wait until a caller subscribes. Every
 * other method runs on the calling thread.
 */
package com.elritix.data.database

import com.elritix.data.network.model.UserVipOwnerModel

import app.book.entity.BookEntity as Book
import entity.BookShelf
import entity.BookTop
import entity.Download
import entity.ReadLog
import entity.ReadRecord
import entity.SyncRecord
import entity.User

import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import storage.DatabaseHolder

class LocalProvider(private val db: DatabaseHolder) {

    /** The holder of the database, for the stores that reach the DAOs directly. */
    val holder: DatabaseHolder get() = db

    /**
     * Returns the same wrapped holder as holder and databaseHolder, so the three accessors are
     * interchangeable.
     */
    val provider: DatabaseHolder get() = db

    val databaseHolder: DatabaseHolder get() = db

    /** The payment orders table's DAO. */
    val appOrderDao: PaymentOrderQueries get() = db.database.skuDao()

    // ========================================================================
    // User
    // ========================================================================

    fun replaceUser(user: User) {
        val appDatabase = db.database
        appDatabase.userDao().replace(user)
        // The user row is written first, then the four per-user tables are cleared by this uid;
        // none of these steps run inside a transaction.
        val uid = user.uid
        // Drop everything that was stored for this user before
        appDatabase.readRecordDao().deleteByUser(uid)
        appDatabase.syncRecordDao().deleteByUser(uid)
        appDatabase.userRecordDao().deleteByUser(uid)
        appDatabase.readLogDao().deleteByUser(uid)
    }

    /**
     * Copies token and the last login time and type from the stored login user into the incoming
     * user before updating, so those session fields survive. With no login user, the incoming user
     * is not saved at all.
     */
    fun mergeUserInfo(user: User) {
        db.database.userDao().getLoginUser()?.also {
            user.token = it.token
            user.lastLoginTime = it.lastLoginTime
            user.lastLoginType = it.lastLoginType
            db.database.userDao().update(user)
        }
    }

    fun markUserNotified() {
        db.database.userDao().getLoginUser()?.also {
            it.checkedIn = true
            db.database.userDao().update(it)
        }
    }

    /**
     * The model's expiryTime goes into vipExpiredTime and its opening flag into vipState.
     */
    fun updateUserVip(userVipOwner: UserVipOwnerModel) {
        db.database.userDao().getLoginUser()?.also {
            it.vipExpiredTime = userVipOwner.expiryTime
            it.vipState = userVipOwner.opening
            db.database.userDao().update(it)
        }
    }

    fun updateUserLevel(level: Int, rank: Int, maxLevel: Int) {
        db.database.userDao().getLoginUser()?.also {
            it.vipLevel = level
            // rank is widened to Long and stored in vipTime.
            it.vipTime = rank.toLong()
            it.maxVipLevel = maxLevel
            db.database.userDao().update(it)
        }
    }

    /** Stores a fetched balance on the login user; with no logged-in user, nothing is written. */
    fun updateBalance(balance: Int, giftBalance: Int, dailyBalance: Int) {
        db.database.userDao().getLoginUser()?.also {
            it.coin = balance
            it.premium = giftBalance
            it.dedicatedPremium = dailyBalance
            db.database.userDao().update(it)
        }
    }

    // ========================================================================
    // Book Shelf
    // ========================================================================

    fun addToShelf(book: Book, userId: Int, folderName: String) {
        val appDatabase = db.database
        val shelfItem = appDatabase.bookShelfDao().getBook(userId, book.bookId.toString())
        // Despite its name, this holds the result of maxOrderFile, and a new item is placed one
        // above it. For example, a max of 7.0 gives the new item an orderFile of 8.0.
        val minOrderFile = appDatabase.bookShelfDao().maxOrderFile(userId)
        val currOrder = appDatabase.bookShelfDao().maxOrder(userId)
        // Order values grew too large, renumber the shelf
        if (shelfItem != null && (currOrder >= 10000.0f || minOrderFile >= 10000.0f)) {
            appDatabase.runInTransaction {
                db.database.bookShelfDao().resetOrder(userId)
            }
        }
        // Adding a book that is already shelved is ignored, and its existing row is not refreshed
        // from book.
        if (shelfItem == null) {
            appDatabase.bookShelfDao().insert(
                BookShelf().apply {
                    this.userId = userId
                    sectionId = book.sectionId
                    bookUpdate = book.bookUpdateTime
                    bookStatus = book.status
                    bookChapters = book.chapterCount
                    lastChapterId = book.lastChapterId
                    lastChapterTitle = book.lastChapterTitle
                    bookId = book.bookId
                    bookName = book.name
                    subClassName = book.subcategory
                    cover = book.cover
                    // Reads this.bookId, which was assigned above in the same apply block, so the
                    // order of these two assignments matters.
                    tId = bookId.toString()
                    this.folderName = folderName
                    orderFile = minOrderFile + 1.0f
                    order = currOrder + 1.0f
                    top = 0
                    // createTime is stored in seconds.
                    createTime = System.currentTimeMillis() / 1000
                    bookUpdateState = false
                    bookChecked = 0
                }
            )
        }
    }

    fun bookShelfMigration(could: ArrayList<BookShelf>, userId: Int): Single<Unit> {
        val appDatabase = db.database
        // The favorites query and the lastOrder read below run on the calling thread when this
        // method is called. Only the renumbering and the insert wait for subscription.
        val shareShelfs = appDatabase.extendBookDao().favoriteBooks(userId)
        val newBookShelf = ArrayList<BookShelf>()

        // Books present both locally and in the favorites
        val bothShelf = shareShelfs.filter { item ->
            could.any {
                item.bookId == it.bookId
            }
        }.map { item ->
            BookShelf(
                userId = userId,
                sectionId = item.book.sectionId,
                bookStatus = item.book.status,
                bookUpdate = item.book.bookUpdateTime,
                bookChapters = item.book.chapterCount,
                lastChapterId = item.book.lastChapterId,
                lastChapterTitle = item.book.lastChapterTitle,
                isGive = item.isGive,
                bookId = item.bookId,
                bookName = item.book.name,
                subClassName = item.book.subcategory,
                cover = item.book.cover,
                badgeText = item.badgeText,
                badgeColor = item.badgeColor,
                tId = item.bookId.toString(),
                folderName = "",
                orderFile = 0.0f,
                order = 0.0f,
                top = 0,
                createTime = item.favTime,
                bookUpdateState = item.book.bookUpdateState
            )
        }

        // Entries found only in could are kept as they are, except that userId and both order
        // fields are overwritten before insert.
        val localOnly = could.filter { item ->
            shareShelfs.none {
                item.bookId == it.bookId
            }
        }

        val shareOnly = shareShelfs.filter { item ->
            could.none {
                item.bookId == it.bookId
            }
        }.map { item ->
            BookShelf(
                userId = userId,
                sectionId = item.book.sectionId,
                bookStatus = item.book.status,
                bookUpdate = item.book.bookUpdateTime,
                bookChapters = item.book.chapterCount,
                lastChapterId = item.book.lastChapterId,
                lastChapterTitle = item.book.lastChapterTitle,
                isGive = item.isGive,
                bookId = item.bookId,
                bookName = item.book.name,
                subClassName = item.book.subcategory,
                cover = item.book.cover,
                badgeText = item.badgeText,
                badgeColor = item.badgeColor,
                tId = item.bookId.toString(),
                folderName = "",
                orderFile = 0.0f,
                order = 0.0f,
                top = 0,
                createTime = item.favTime,
                bookUpdateState = item.book.bookUpdateState
            )
        }

        // The order of these addAll calls fixes the numbering: favorites-only books first, then
        // could-only books, then books in both lists.
        newBookShelf.addAll(shareOnly)
        newBookShelf.addAll(localOnly)
        newBookShelf.addAll(bothShelf)

        // With no existing order, numbering starts after 0. For example, a lastOrder of 5 with
        // three new items gives 6, 7 and 8, used for both orderFile and order.
        val currOrder = appDatabase.bookShelfDao().lastOrder(userId) ?: 0
        // The map ignores its argument and works on the captured newBookShelf list.
        return Single.just(newBookShelf).map {
            newBookShelf.forEachIndexed { index, item ->
                item.userId = userId
                item.orderFile = (currOrder + index + 1).toFloat()
                item.order = (currOrder + index + 1).toFloat()
            }
            db.database.bookShelfDao().insertAll(newBookShelf)
        }.subscribeOn(Schedulers.io())
    }

    /**
     * Issues one updateInfo call per item, with userId passed as a string. The calls run on the io
     * scheduler once the Single is subscribed.
     */
    fun updateBookShelfInfo(couldShelf: ArrayList<BookShelf>, userId: Int): Single<Unit> {
        return Single.just(couldShelf).map {
            couldShelf.forEach { item ->
                db.database.bookShelfDao().updateInfo(
                    item.bookId, userId.toString(), item.bookStatus, item.bookChapters,
                    item.bookUpdate, item.lastChapterId, item.lastChapterTitle, item.bookName,
                    item.subClassName, item.cover
                )
            }
        }.subscribeOn(Schedulers.io())
    }

    fun updateShelfItems(ids: IntArray, userId: Int, folderId: Int) {
        // Inserts one BookTop row per id, with its flag set to false, for the given folder. An
        // empty ids array inserts an empty list.
        db.database.bookTopDao().insertAll(
            ids.map {
                BookTop(false, folderId, it, userId)
            }
        )
    }

    fun updateTopStatus(userId: Int, folderId: Int) {
        // The reset runs before the save, so it cannot clear the row that is saved next. That row
        // has its flag set to true and 0 as its third argument.
        db.database.bookTopDao().resetTop(folderId, userId)
        db.database.bookTopDao().save(
            BookTop(true, folderId, 0, userId)
        )
    }

    fun getTopFolderName(userId: Int): String {
        // Returns an empty string when the query returns null.
        return db.database.bookShelfDao().topFolderName(userId) ?: ""
    }

    /** Deletes the user's download task of the book (the download queue's cleanup); the shelf keeps the book. */
    fun deleteShelfItem(bookId: Int, userId: Int) {
        db.database.downloadDao().delete(userId, bookId)
    }

    fun insertReadRecord(userId: Int, bookId: Int, chapterId: Int, position: Int) {
        // Each call inserts a new row into the read log table. It does not touch readRecordDao,
        // which getReadRecord reads.
        db.database.readLogDao().insert(
            ReadLog(null, userId, bookId, chapterId, position)
        )
    }

    fun getReadRecord(userId: Int, bookId: Int): ReadRecord {
        // Never returns null. When no row exists, the fallback has only bookId set and is not
        // stored.
        return db.database.readRecordDao().get(userId, bookId) ?: ReadRecord(
            bookId = bookId
        )
    }

    // ========================================================================
    // Book
    // ========================================================================

    fun upsertBook(book: Book): Book {
        val d = db.database.bookDao().get(book.bookId)
        return when {
            // For a new book, the copy stamped with the current time in seconds is stored, but the
            // caller gets back the input book without that stamp.
            d == null -> {
                db.database.bookDao().insert(
                    book.copy(
                        bookUpdateTime = System.currentTimeMillis() / 1000
                    )
                )
                book
            }
            book.chapterUpdateTime == d.chapterUpdateTime && book.copyright == d.copyright -> {
                db.database.bookDao().insert(
                    book.copy(
                        bookUpdateTime = System.currentTimeMillis() / 1000
                    )
                )
                d
            }
            else -> {
                // && binds tighter than ||, so the flag stays true once set. Otherwise it turns
                // true only when chapterUpdateTime advanced and lastChapterId changed. For
                // example, stored time 100 and incoming time 120 with lastChapterId going from 5
                // to 6 gives true; the same times with an unchanged id and a stored false give
                // false. chapterLatestUpdate is carried over from the stored row.
                val newUpdateState = book.chapterUpdateTime > d.chapterUpdateTime && book.lastChapterId != d.lastChapterId || d.bookUpdateState
                val updated = book.copy(
                    bookUpdateTime = System.currentTimeMillis() / 1000,
                    chapterLatestUpdate = d.chapterLatestUpdate,
                    bookUpdateState = newUpdateState
                )
                db.database.bookDao().insert(updated)
                updated
            }
        }
    }

    fun insertBooks(books: ArrayList<Book>, isRenew: Boolean) {
        db.database.bookDao().saveBooks(books, isRenew)
    }

    // ========================================================================
    // Download
    // ========================================================================

    fun updateDownloadProgress(bookId: Int, userId: Int, state: Int, downloadedChapterNum: Int, downloadingChapterNum: Int) {
        // Does nothing when there is no download task for this book and user.
        val item = getDownloadTask(bookId, userId)
        item?.let {
            // The downloadedChapterNum parameter is a delta added to the stored count. For
            // example, a stored 10 plus 5 gives 15.
            val count = item.downloadedChapterNum + downloadedChapterNum
            // This timestamp is in milliseconds, unlike the second-based times elsewhere here.
            val now = System.currentTimeMillis()
            // Keeps the stored downloading count when the argument is 0 or not above the stored
            // downloaded count. Otherwise it stores the difference. With a stored downloaded count
            // of 10, an argument of 30 stores 20, while 8 keeps the stored value. The comparison
            // uses the count from before the delta is added.
            val num = if (downloadingChapterNum == 0 || downloadingChapterNum - item.downloadedChapterNum <= 0) {
                item.downloadingChapterNum
            } else {
                downloadingChapterNum - item.downloadedChapterNum
            }
            db.database.downloadDao().updateProgress(state, count, now, num, bookId, userId)
        }
    }

    fun getDownloadTask(bookId: Int, userId: Int): Download? {
        // Arguments go in the order bookId then userId, while downloadDao().delete in
        // deleteShelfItem takes userId first.
        return db.database.downloadDao().get(bookId, userId)
    }

    // ========================================================================
    // Custom
    // ========================================================================

    fun observeLoginUser(): Flowable<User> {
        return db.database.userDao().observeLoginUser()
    }

    fun rxUserIdChanged(): Flowable<Int> {
        // Emits 0 when there is no login user, since an empty list has no first element.
        // distinctUntilChanged passes on only changes of the id.
        return db.database.userDao().observeLoginUserId().map { ids ->
            ids.firstOrNull() ?: 0
        }.distinctUntilChanged()
    }

    /**
     * Same stream as rxUserIdChanged.
     */
    fun observeUserIdChanged(): Flowable<Int> = rxUserIdChanged()

    fun insertSyncRecord(userId: Int, diskClearData: Int, signalClearData: Int) {
        // diskClearData is stored in syncTime and signalClearData in syncDelta.
        db.database.syncRecordDao().insert(
            SyncRecord().apply {
                syncTime = diskClearData
                uid = userId
                syncDelta = signalClearData
            }
        )
    }

    /** The stored book [bookId] (the book table is shared by the users; [userId] is whose download asks), or null. */
    fun getBook(bookId: Int, userId: Int): app.book.entity.BookEntity? = db.database.bookDao().get(bookId)

    fun deleteBySkuAndChannel(skuId: String, channel: String) {
        // Uses skuDao, the same DAO that appOrderDao exposes.
        db.database.skuDao().delete(skuId, channel)
    }
}
