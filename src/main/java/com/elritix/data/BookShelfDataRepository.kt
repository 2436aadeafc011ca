package com.elritix.data

import com.google.common.base.l_2
import com.elritix.common.transform.SchedulerTransformer
import com.elritix.common.transform.Transformers
import com.elritix.data.database.AppDatabase
import com.elritix.data.database.AppDatabase_Impl
import com.elritix.data.database.bookDao
import com.elritix.data.database.bookShelfDao
import com.elritix.data.database.downloadDao
import com.elritix.data.database.ShelfFolderUpdate
import helpers.ShelfRequests
import io.reactivex.internal.operators.flowable.i0_2
import io.reactivex.internal.operators.maybe.b_2
import io.reactivex.internal.operators.single.d_2
import io.reactivex.internal.operators.single.e_2
import io.reactivex.internal.operators.single.f
import io.reactivex.Single
import store.ShelfQueryCallable

class BookShelfDataRepository(
    val coreStore: CoreStore
) {

    fun getBookShelfAll(): i0_2 {
        val localProvider = coreStore.localProvider
        val userId = coreStore.userId
        val bookShelfDao = (localProvider.databaseHolder.database as AppDatabase).bookShelfDao()
        // Pinned books come first (top desc), then by `order` desc; rows with any bookId are
        // included, unlike getBookShelf.
        val query = androidx.room.x_2.a(
            1,
            "SELECT `userId`, `sectionId`, `bookStatus`, `bookUpdate`, `bookChapters`, `lastChapterId`, `lastChapterTitle`, `isGive`, `bookId`, `bookName`, `subClassName`, `badgeText`, `badgeColor`, `tId`, `folderName`, `orderFile`, `order`, `top`, `createTime`, `bookUpdateState`, `bookChecked`, `totalPv`, `sourceTotalPv`, `vert`, `horz`, `chapterId`, `chapterPosition`, `indexPosition`, `chapterTitle`, `readTime`, `favorite`, `autoSubscribe`, `favTime` FROM (select * from extend_book_shelf where userId=? order by top desc,`order` desc)"
        )
        // Room binds placeholders from index 1, and the count given to the query above must equal
        // the number of "?" in the SQL.
        query.m(1, userId.toLong())
        // These are the tables Room watches; a write to extend_book_shelf makes the stream run the
        // query again and emit a new list.
        val tables = arrayOf("extend_book_shelf")
        val callable = ShelfQueryCallable(bookShelfDao, query, 0)
        val bookList = androidx.room.f.b(bookShelfDao.db as AppDatabase_Impl, tables, callable)
        val mapper = RxFunctionAdapter(19, BookShelfGetBookShelfAllMapper)
        return i0_2(bookList, mapper, 1)
    }

    fun getBookShelf(): i0_2 {
        val localProvider = coreStore.localProvider
        val userId = coreStore.userId
        val bookShelfDao = (localProvider.databaseHolder.database as AppDatabase).bookShelfDao()
        // Only rows with bookId>0 are returned, sorted by top and then `orderFile` rather than
        // `order`.
        val query = androidx.room.x_2.a(
            1,
            "SELECT `userId`, `sectionId`, `bookStatus`, `bookUpdate`, `bookChapters`, `lastChapterId`, `lastChapterTitle`, `isGive`, `bookId`, `bookName`, `subClassName`, `badgeText`, `badgeColor`, `tId`, `folderName`, `orderFile`, `order`, `top`, `createTime`, `bookUpdateState`, `bookChecked`, `totalPv`, `sourceTotalPv`, `vert`, `horz`, `chapterId`, `chapterPosition`, `indexPosition`, `chapterTitle`, `readTime`, `favorite`, `autoSubscribe`, `favTime` FROM (select * from extend_book_shelf where userId=? and bookId>0  order by top desc,`orderFile` desc)"
        )
        query.m(1, userId.toLong())
        val tables = arrayOf("extend_book_shelf")
        val callable = ShelfQueryCallable(bookShelfDao, query, 1)
        val bookList = androidx.room.f.b(bookShelfDao.db as AppDatabase_Impl, tables, callable)
        val mapper = RxFunctionAdapter(17, BookShelfGetBookShelfMapper)
        return i0_2(bookList, mapper, 1)
    }

    fun getFavoriteBookShelf(bookId: Int): i0_2 {
        val localProvider = coreStore.localProvider
        val userId = coreStore.userId
        val bookShelfDao = (localProvider.databaseHolder.database as AppDatabase).bookShelfDao()
        // Two placeholders: userId at index 1, bookId at index 2. An empty list means the book is
        // not on this user's shelf.
        val query = androidx.room.x_2.a(
            2,
            "SELECT `userId`, `sectionId`, `bookStatus`, `bookUpdate`, `bookChapters`, `lastChapterId`, `lastChapterTitle`, `isGive`, `bookId`, `bookName`, `subClassName`, `badgeText`, `badgeColor`, `tId`, `folderName`, `orderFile`, `order`, `top`, `createTime`, `bookUpdateState`, `bookChecked`, `totalPv`, `sourceTotalPv`, `vert`, `horz`, `chapterId`, `chapterPosition`, `indexPosition`, `chapterTitle`, `readTime`, `favorite`, `autoSubscribe`, `favTime` FROM (select * from extend_book_shelf where userId=? and bookId=?)"
        )
        query.m(1, userId.toLong())
        query.m(2, bookId.toLong())
        val tables = arrayOf("extend_book_shelf")
        val callable = ShelfQueryCallable(bookShelfDao, query, 2)
        val bookList = androidx.room.f.b(bookShelfDao.db as AppDatabase_Impl, tables, callable)
        val mapper = RxFunctionAdapter(18, BookShelfGetFavoriteMapper)
        return i0_2(bookList, mapper, 1)
    }

    fun pullCloudBookShelfAllWithResponse(userIdTimestamp: Int, sign: String): f {
        val response = coreStore.apiClient.service.getBookShelf(userIdTimestamp, sign)
        val mapper = RxFunctionAdapter(26, BookShelfPullMapper(this))
        val mapped = e_2(response, mapper, 2)
        val transformer = Transformers.lazyTransformer
        val composed = l_2.networkRequest(mapped) as Single<*>
        // The completer is built with the same sign as the request, so the follow-up step works
        // with the value used for this pull.
        val completer = RxFunctionAdapter(27, BookShelfPullCompleteMapper(this, sign))
        return f(composed, completer)
    }

    fun pushCloudBookShelfAllWithResponse(sign: String): f {
        val cacheStore = coreStore.cacheStore
        val userId = coreStore.userId
        // The migration flag is keyed per user ("uer_is_migration:" plus the id) and defaults to
        // false when it was never stored; it is read once here, before the upload is built.
        val isMigration = cacheStore.getBoolean("uer_is_migration:" + userId, false)
        val localProvider = coreStore.localProvider
        val currentUserId = coreStore.userId
        val pendingBooks = Single.just(
            requireNotNull(
                (localProvider.databaseHolder.database as AppDatabase)
                    .apiBookShelfDao().getApiBookShelfList(currentUserId)
            )
        )
        // Only a non-empty pending list passes on, so nothing is uploaded when there are no local
        // shelf changes; an empty list ends the chain without calling the uploader.
        val notEmptyFilter = RxCallbackAdapter(0, { books: List<*> -> books.isNotEmpty() })
        val nonEmptyBooks = b_2(pendingBooks, notEmptyFilter)
        val uploader = RxCallbackAdapter(1, BookShelfPushCompleteMapper(this, isMigration, sign))
        val uploaded = io.reactivex.internal.operators.maybe.e_2(nonEmptyBooks, uploader)
        val transformer = Transformers.lazyTransformer
        val composed = SchedulerTransformer().apply(uploaded) as Single<*>
        val completer = RxCallbackAdapter(2, BookShelfPushCompletableMapper(this))
        return f(composed, completer)
    }

    fun moveToFolder(bookIds: Set<Int>, enabled: Boolean) {
        val localProvider = coreStore.localProvider
        val userId = coreStore.userId
        val databaseHolder = localProvider.databaseHolder
        // Folder changes for all ids run in one transaction, so either every book in the set is
        // updated or none is.
        val task = ShelfFolderUpdate(localProvider, userId, enabled, bookIds)
        (databaseHolder.database as AppDatabase).runInTransaction(task)
    }

    fun addToDefaultLibrary(bookId: Int): f {
        val request = ShelfRequests.defaultLibrarySource(this, bookId)
        val mapper = RxFunctionAdapter(16, BookShelfAddMapper(this))
        // The error mapper is attached after the add mapper, so it sees failures from both the
        // request and the mapping step.
        val mapped = e_2(request, mapper, 0)
        val callback = RxFunctionAdapter(24, BookShelfAddErrorMapper(this))
        val observed = d_2(mapped, callback, 1)
        val completer = RxFunctionAdapter(25, BookShelfAddCompleteMapper(this, bookId))
        return f(observed, completer)
    }

    /** The book [bookId], fresh from the API (the book detail's load; [force] asks for a fresh copy, which every load is). */
    fun getBook(bookId: Int, force: Boolean): io.reactivex.Single<app.model.Book> =
        io.reactivex.Single.fromCallable {
            BookLoadTask(coreStore, bookId).load(force, false) ?: throw java.util.NoSuchElementException("book $bookId")
        }.subscribeOn(io.reactivex.schedulers.Schedulers.io())

    /** The signed-in user's shelf row of [bookId] (empty when the book is not on the shelf), again at each shelf change. */
    fun getFavorite(bookId: Int): io.reactivex.Flowable<List<app.book.entity.BookShelfEntity>> {
        val database = coreStore.dbStore.holder.database
        return androidx.room.RxRoom.createFlowable(database, arrayOf("book_shelf"), java.util.concurrent.Callable {
            listOfNotNull(database.bookShelfDao().getBook(coreStore.userId(), bookId.toString()))
        })
    }

    /** The number of [userId]'s shelf books with an update (bookUpdateState), again at each shelf change. */
    fun getBookShelfUpdateCount(userId: Int): io.reactivex.Flowable<Int> {
        val database = coreStore.dbStore.holder.database
        return androidx.room.RxRoom.createFlowable(database, arrayOf("book_shelf"), java.util.concurrent.Callable {
            database.openHelper.readableDatabase.query(
                "select count(*) from book_shelf where userId = ? and bookId > 0 and bookUpdateState = 1", arrayOf<Any?>(userId)
            ).use { if (it.moveToFirst()) it.getInt(0) else 0 }
        })
    }

    /**
     * Puts the book [bookId] (loaded from the API) on the signed-in user's shelf, after the books
     * already there (a book already on the shelf stays as it is).
     */
    fun addBook(bookId: Int): io.reactivex.Completable = io.reactivex.Completable.fromAction {
        val book = BookLoadTask(coreStore, bookId).load(false, true) ?: throw java.util.NoSuchElementException("book $bookId")
        val userId = coreStore.userId()
        val dao = coreStore.dbStore.holder.database.bookShelfDao()
        if (dao.getBook(userId, bookId.toString()) == null) {
            dao.insert(
                app.book.entity.BookShelfEntity(
                    userId = userId, sectionId = book.sectionId, bookStatus = book.status, bookUpdate = book.updateTime,
                    bookChapters = book.chapterCount, lastChapterId = book.lastChapterId, lastChapterTitle = book.lastChapterTitle,
                    bookId = bookId, bookName = book.name, subClassName = book.subclassName,
                    cover = book.cover?.let { app.book.entity.ImageEntity(it.vert, it.horz) }, badgeText = book.badgeText,
                    tId = bookId.toString(), orderFile = dao.maxOrderFile(userId) + 1f, order = dao.maxOrder(userId) + 1f,
                    createTime = System.currentTimeMillis(), totalPv = book.totalPv, sourceTotalPv = book.sourceTotalPv
                )
            )
        }
    }.subscribeOn(io.reactivex.schedulers.Schedulers.io())

    /** The signed-in user's shelf (a folder's books in one folder row) with reading progress, again at each shelf change. */
    @Suppress("UNCHECKED_CAST")
    val bookShelfAll: io.reactivex.Flowable<List<app.model.ExtendBookShelf>>
        get() = getBookShelfAll() as io.reactivex.Flowable<List<app.model.ExtendBookShelf>>

    /** Takes the books off the signed-in user's shelf; with [removeCache] their downloads and cached chapters go too (blocking). */
    fun removeBooks(bookIds: Set<Int>, removeCache: Boolean) {
        val userId = coreStore.userId()
        val shelf = coreStore.dbStore.holder.database.openHelper.writableDatabase
        bookIds.forEach { shelf.execSQL("delete from book_shelf where userId = ? and bookId = ?", arrayOf<Any>(userId, it)) }
        if (removeCache) BookDataRepository(coreStore).rxDeleteCachedBooks(bookIds.toIntArray())
    }

    /** The signed-in user's reading state of [bookId] (its library row; empty when there is none), again at each change. */
    fun observeBookExtension(bookId: Int): io.reactivex.Flowable<List<app.model.BookExtension>> {
        val database = coreStore.dbStore.holder.database
        return androidx.room.RxRoom.createFlowable(database, arrayOf("library"), java.util.concurrent.Callable {
            database.openHelper.readableDatabase.query(
                "select chapterId, chapterPosition, indexPosition, chapterTitle, readTime, favorite, autoSubscribe, isGive from library where bookId = ? and uid = ?",
                arrayOf<Any?>(bookId, coreStore.userId())
            ).use {
                if (!it.moveToFirst()) emptyList() else listOf(
                    app.model.BookExtension(
                        bookId, it.getInt(0), it.getInt(1), it.getInt(2), it.getString(3), it.getLong(4), it.getInt(5) != 0,
                        it.getInt(6) != 0, coreStore.userId(), it.getInt(7) != 0, "", ""
                    )
                )
            }
        })
    }

    /**
     * Sets the shelf order of the item [tagId] to [order] (the library's drag): a book within
     * [folderName], a folder ([isBook] false) by its own id.
     */
    fun updateFolderName(order: Float, tagId: String, isBook: Boolean, folderName: String) {
        coreStore.dbStore.holder.database.bookShelfDao()
            .setOrder("order", order, tagId, coreStore.userId(), folderName.takeIf { isBook })
    }

    /** Renames the signed-in user's shelf folder [oldName] to [newName]: the folder and the books in it. */
    fun renameFolder(oldName: String, newName: String) {
        coreStore.dbStore.holder.database.openHelper.writableDatabase.execSQL(
            "update book_shelf set folderName = ? where userId = ? and folderName = ?", arrayOf<Any?>(newName, coreStore.userId(), oldName)
        )
    }

    /** Clears the update mark of every book on the signed-in user's shelf. */
    fun removeUpdateMarks() {
        coreStore.dbStore.holder.database.openHelper.writableDatabase.execSQL(
            "update `book_shelf` set bookUpdateState=0 where userId=? and bookId >0", arrayOf<Any?>(coreStore.userId())
        )
    }

    /** Sends the signed-in user's shelf to the cloud shelf of [section] (the current section when null). */
    fun pushBookshelf(section: String?): io.reactivex.Completable =
        pushCloudBookShelfAllWithResponse(section ?: coreStore.cacheStore.getSection().toString())

    /** The signed-in user's shelf books (those in folders too) as the app's books, again at each shelf change. */
    val bookShelf: io.reactivex.Flowable<ShelfBooks>
        get() = bookShelfAll.map { shelf ->
            val books = coreStore.dbStore.holder.database.bookDao()
            ShelfBooks(shelf.flatMap { listOf(it) + it.list }.mapNotNull { books.findById(it.bookShelf.bookId)?.toAppBook() })
        }

    /** Takes the moved books [bookIds] off the signed-in user's shelf (the library's confirm of a move out). */
    fun confirmBookMove(bookIds: Set<Int>) = removeBooks(bookIds, false)

    /** Takes the book [bookId] off the signed-in user's shelf (the counterpart of [addBook]). */
    fun removeBook(bookId: Int): io.reactivex.Completable =
        io.reactivex.Completable.fromAction { removeBooks(setOf(bookId), false) }.subscribeOn(io.reactivex.schedulers.Schedulers.io())

    /** The reader's name for [addBook]. */
    fun addToBookshelf(bookId: Int): io.reactivex.Completable = addBook(bookId)

    /** The signed-in user's download record of [bookId] (empty when the book is not being downloaded). */
    fun getDownloadingBooks(bookId: Int): io.reactivex.Single<List<app.book.entity.DownloadEntity>> =
        io.reactivex.Single.fromCallable {
            listOfNotNull(coreStore.dbStore.holder.database.downloadDao().get(bookId, coreStore.userId()))
        }.subscribeOn(io.reactivex.schedulers.Schedulers.io())

    /** Records [bookId] as being downloaded by the signed-in user (state 1, nothing fetched yet). */
    fun addDownloadingBook(bookId: Int): io.reactivex.Completable = io.reactivex.Completable.fromAction {
        val book = BookLoadTask(coreStore, bookId).load(false, true) ?: throw java.util.NoSuchElementException("book $bookId")
        BookDataRepository(coreStore).insert(
            app.model.Download(coreStore.userId(), bookId, book.name, book.subclassName, book.cover, 1, 0, 0, System.currentTimeMillis(), 0)
        )
    }.subscribeOn(io.reactivex.schedulers.Schedulers.io())

    /**
     * Pulls the signed-in user's cloud shelf (list [mode], from [offset]; null is the first page)
     * into the local shelf, each book keeping the cloud's order, folder flag and cover.
     */
    fun pullBookshelf(mode: Int, offset: String?): io.reactivex.Completable =
        coreStore.remote.api.getShelfData(offset, SHELF_PULL_SIZE, mode, coreStore.cacheStore.getSection().toString())
            .doOnSuccess { page ->
                val userId = coreStore.userId()
                coreStore.dbStore.holder.database.bookShelfDao().insertAll(page.data.map {
                    app.book.entity.BookShelfEntity(
                        userId = userId, sectionId = it.sectionId, bookStatus = it.bookStatus, bookUpdate = it.bookUpdate,
                        bookChapters = it.bookChapters, lastChapterId = it.lastChapterId, lastChapterTitle = it.lastChapterTitle,
                        isGive = it.isGive, bookId = it.tId, bookName = it.bookName, subClassName = it.subclassName,
                        cover = it.cover?.let { c -> app.book.entity.ImageEntity(c.vert, c.horz) }, badgeText = it.badgeText,
                        badgeColor = it.badgeColor, tId = it.tId.toString(), orderFile = it.orderFile.toFloat(),
                        order = it.order.toFloat(), top = it.top, totalPv = it.totalPv
                    )
                })
            }
            .ignoreElement()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

    private companion object {
        /** The shelf books asked for in one pull. */
        const val SHELF_PULL_SIZE = 100
    }
}
