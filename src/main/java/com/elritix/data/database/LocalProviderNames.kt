/*
 * Maps the DAO calls that LocalProvider makes onto AppDatabase's own DAOs and onto small query
 * classes that run raw SQL. The query classes get their database from the open helper on each use
 * and build entities from cursor rows by column name. Some writes that other code observes call
 * notifyObserversByTableNames so that Room flowables re-query. The login-user observers pair
 * tableChanges with a fresh read for each signal it gives. The shared private helpers turn NULL
 * cover columns into a null image, and the Cursor readers turn NULL text into an empty string.
 */
package com.elritix.data.database

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import app.book.dao.BookDao
import app.book.dao.RecordLookup
import app.book.dao.UserDao
import app.book.entity.BookEntity
import app.book.entity.BookShelfEntity
import app.book.entity.DownloadEntity
import app.book.entity.ExtendBookEntity
import app.book.entity.ImageEntity
import app.book.entity.PaymentOrderEntity
import app.book.entity.UserEntity
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

// The DAO names LocalProvider calls on the database, joined to the DAOs AppDatabase hands out and
// to the tables its schema creates (user, book_shelf, download, payment_order).

/** The user table's DAO, which AppDatabase hands out as its subscribe DAO. */
fun AppDatabase.userDao(): UserDao = subscribeDao()

/**
 * The row write goes through handler. The notify that follows wakes tableChanges, so
 * observeLoginUser and observeLoginUserId read again after it.
 */
fun UserDao.replace(user: UserEntity) {
    (handler as androidx.work.impl.model.b_2).g(user)
    // as a Room DAO's write does, so the user table's flowables (the store's user changes) emit the new user
    (database as RoomDatabase).invalidationTracker.notifyObserversByTableNames("user")
}

/**
 * Unlike replace, adds no notify of its own.
 */
fun UserDao.update(user: UserEntity) = saveUser(user)

fun UserDao.getLoginUser(): UserEntity? = getUser()

/** Emits the login user now and after each write to the user table; nothing while none is logged in. */
fun UserDao.observeLoginUser(): Flowable<UserEntity> =
    tableChanges(database as RoomDatabase, "user").concatMap { _ ->
        getUser()?.let { Flowable.just(it) } ?: Flowable.empty()
    }

/** The login user's id as a one-item list, or an empty list, now and after each write to the user table. */
fun UserDao.observeLoginUserId(): Flowable<List<Int>> =
    tableChanges(database as RoomDatabase, "user").map { _ -> listOfNotNull(getUser()?.uid) }

/**
 * Emits Unit once on subscribe and again each time the tracker reports the table invalidated. The
 * values carry nothing, because callers re-query on each one. LATEST keeps only the newest
 * undelivered signal, which is enough since any signal leads to the same fresh read. Subscription
 * runs on Room's query executor, so the observer is added there and the first signal and its read
 * happen there too.
 */
private fun tableChanges(db: RoomDatabase, table: String): Flowable<Unit> =
    Flowable.create({ emitter ->
        val observer = object : InvalidationTracker.Observer(table) {
            // Runs on any invalidation of the observed table; the set of table names is not
            // needed.
            override fun onInvalidated(tables: MutableSet<String>) {
                emitter.onNext(Unit)
            }
        }
        // The observer is added before the first signal, so a write between the two still yields a
        // later signal.
        db.invalidationTracker.addObserver(observer)
        // Disposing the subscription removes the observer from the tracker.
        emitter.setCancellable { db.invalidationTracker.removeObserver(observer) }
        // Without this first signal, a subscriber would see nothing until the next write to the
        // table.
        emitter.onNext(Unit)
    }, BackpressureStrategy.LATEST).subscribeOn(io.reactivex.schedulers.Schedulers.from(db.queryExecutor))

/**
 * Each call builds a new wrapper, and since the wrappers hold only the database, several may exist
 * at once.
 */
fun AppDatabase.bookShelfDao(): BookShelfQueries = BookShelfQueries(this)

fun AppDatabase.downloadDao(): DownloadQueries = DownloadQueries(this)

fun AppDatabase.skuDao(): PaymentOrderQueries = PaymentOrderQueries(this)

/** Queries on the book_shelf table. */
class BookShelfQueries(val db: RoomDatabase) {

    // Fetched from the open helper on every use; reads go through the writable database too.
    private val sql get() = db.openHelper.writableDatabase

    // The first row of the user's tId, or null when none matches.
    fun getBook(userId: Int, tId: String): BookShelfEntity? =
        sql.query("select * from book_shelf where userId = ? and tId = ? limit 1", arrayOf<Any?>(userId, tId)).use {
            if (it.moveToFirst()) shelfItem(it) else null
        }

    // The highest orderFile among the user's items, taken from the aggregate's single row.
    fun maxOrderFile(userId: Int): Float =
        sql.query("select max(orderFile) from book_shelf where userId = ?", arrayOf<Any?>(userId)).use {
            if (it.moveToFirst()) it.getFloat(0) else 0f
        }

    // Same as maxOrderFile on the order column, which is quoted because order is an SQL keyword.
    fun maxOrder(userId: Int): Float =
        sql.query("select max(`order`) from book_shelf where userId = ?", arrayOf<Any?>(userId)).use {
            if (it.moveToFirst()) it.getFloat(0) else 0f
        }

    // Unlike maxOrder, checks for the SQL NULL that max gives for a user with no rows, and returns
    // null then; otherwise it drops the fraction, so 3.7 becomes 3.
    fun lastOrder(userId: Int): Int? =
        sql.query("select max(`order`) from book_shelf where userId = ?", arrayOf<Any?>(userId)).use {
            if (it.moveToFirst() && !it.isNull(0)) it.getFloat(0).toInt() else null
        }

    /** Renumbers the user's items 1, 2, 3... keeping their order, for both order columns. */
    fun resetOrder(userId: Int) {
        // Each row gets the count of the user's rows whose value is at most its own. For example,
        // orders 2.5, 7 and 10 become 1, 2 and 3, while equal values share the higher count, so 1,
        // 4 and 4 become 1, 3 and 3. The two columns are counted independently.
        sql.execSQL(
            "update book_shelf set `order` = (select count(*) from book_shelf b where b.userId = book_shelf.userId and b.`order` <= book_shelf.`order`), " +
                "orderFile = (select count(*) from book_shelf b where b.userId = book_shelf.userId and b.orderFile <= book_shelf.orderFile) where userId = ?",
            arrayOf<Any?>(userId)
        )
    }

    // The folder name of the user's row with the largest top, leaving out rows with top 0 or
    // below; null when none remain.
    fun topFolderName(userId: Int): String? =
        sql.query("select folderName from book_shelf where userId = ? and top > 0 order by top desc limit 1", arrayOf<Any?>(userId)).use {
            if (it.moveToFirst()) it.getString(0) else null
        }

    // A row that clashes with an existing one on the table's keys replaces it.
    fun insert(item: BookShelfEntity) {
        sql.insert("book_shelf", SQLiteDatabase.CONFLICT_REPLACE, values(item))
    }

    /** The user's shelf items in the order of [column] (orderFile or order), lowest first. */
    fun orderedBy(column: String, userId: Int): List<BookShelfEntity> =
        sql.query("select * from book_shelf where userId = ? order by `$column`", arrayOf<Any?>(userId)).use {
            // The capacity is set to the row count, and rows come in the order the query sorts
            // them.
            val items = ArrayList<BookShelfEntity>(it.count)
            while (it.moveToNext()) items.add(shelfItem(it))
            items
        }

    /** Sets [column] (orderFile or order) of the item [tId] of the user; with [folderName], only in that folder. */
    fun setOrder(column: String, value: Float, tId: String, userId: Int, folderName: String? = null) {
        // column is placed in the SQL text, not bound, so it must be an exact column name. Without
        // folderName, every row of tId for the user is set; with it, rows in other folders keep
        // their value.
        if (folderName == null) {
            sql.execSQL("update book_shelf set `$column` = ? where tId = ? and userId = ?", arrayOf<Any?>(value, tId, userId))
        } else {
            sql.execSQL(
                "update book_shelf set `$column` = ? where tId = ? and folderName = ? and userId = ?",
                arrayOf<Any?>(value, tId, folderName, userId)
            )
        }
    }

    fun insertAll(items: List<BookShelfEntity>) {
        // Runs in one transaction, so the whole list is stored or none of it, with a single
        // commit.
        db.runInTransaction { items.forEach { insert(it) } }
    }

    // Changes every row of bookId for the user. A null cover writes vert as NULL and horz through
    // the same fallback that values uses.
    fun updateInfo(
        bookId: Int, userId: String, bookStatus: Int, bookChapters: Int, bookUpdate: Long,
        lastChapterId: Int, lastChapterTitle: String, bookName: String, subClassName: String, cover: ImageEntity?
    ) {
        sql.execSQL(
            "update book_shelf set bookStatus = ?, bookChapters = ?, bookUpdate = ?, lastChapterId = ?, lastChapterTitle = ?, " +
                "bookName = ?, subClassName = ?, vert = ?, horz = ? where bookId = ? and userId = ?",
            arrayOf<Any?>(bookStatus, bookChapters, bookUpdate, lastChapterId, lastChapterTitle, bookName, subClassName,
                cover?.vert, cover?.horz ?: "", bookId, userId)
        )
    }

    // The keys are column names, with order quoted as an SQL keyword; a missing cover gives a NULL
    // vert.
    private fun values(item: BookShelfEntity) = ContentValues().apply {
        put("userId", item.userId)
        put("sectionId", item.sectionId)
        put("bookStatus", item.bookStatus)
        put("bookUpdate", item.bookUpdate)
        put("bookChapters", item.bookChapters)
        put("lastChapterId", item.lastChapterId)
        put("lastChapterTitle", item.lastChapterTitle)
        put("isGive", item.isGive)
        put("bookId", item.bookId)
        put("bookName", item.bookName)
        put("subClassName", item.subClassName)
        put("vert", item.cover?.vert)
        put("horz", item.cover?.horz ?: "")
        put("badgeText", item.badgeText)
        put("badgeColor", item.badgeColor)
        put("tId", item.tId)
        put("folderName", item.folderName)
        put("orderFile", item.orderFile)
        put("`order`", item.order)
        put("top", item.top)
        put("createTime", item.createTime)
        put("bookUpdateState", item.bookUpdateState)
        put("bookChecked", item.bookChecked)
        put("totalPv", item.totalPv)
        put("sourceTotalPv", item.sourceTotalPv)
    }

    // Columns are found by name, so the column order of select * does not matter, and a missing
    // column throws. bookUpdateState is true for any nonzero value, for example 2.
    private fun shelfItem(c: Cursor) = BookShelfEntity(
        userId = c.getInt(c.getColumnIndexOrThrow("userId")),
        sectionId = c.getInt(c.getColumnIndexOrThrow("sectionId")),
        bookStatus = c.getInt(c.getColumnIndexOrThrow("bookStatus")),
        bookUpdate = c.getLong(c.getColumnIndexOrThrow("bookUpdate")),
        bookChapters = c.getInt(c.getColumnIndexOrThrow("bookChapters")),
        lastChapterId = c.getInt(c.getColumnIndexOrThrow("lastChapterId")),
        lastChapterTitle = c.getString(c.getColumnIndexOrThrow("lastChapterTitle")),
        isGive = c.getInt(c.getColumnIndexOrThrow("isGive")),
        bookId = c.getInt(c.getColumnIndexOrThrow("bookId")),
        bookName = c.getString(c.getColumnIndexOrThrow("bookName")),
        subClassName = c.getString(c.getColumnIndexOrThrow("subClassName")),
        cover = image(c),
        badgeText = c.getString(c.getColumnIndexOrThrow("badgeText")),
        badgeColor = c.getString(c.getColumnIndexOrThrow("badgeColor")),
        tId = c.getString(c.getColumnIndexOrThrow("tId")),
        folderName = c.getString(c.getColumnIndexOrThrow("folderName")),
        orderFile = c.getFloat(c.getColumnIndexOrThrow("orderFile")),
        order = c.getFloat(c.getColumnIndexOrThrow("order")),
        top = c.getInt(c.getColumnIndexOrThrow("top")),
        createTime = c.getLong(c.getColumnIndexOrThrow("createTime")),
        bookUpdateState = c.getInt(c.getColumnIndexOrThrow("bookUpdateState")) != 0,
        bookChecked = c.getInt(c.getColumnIndexOrThrow("bookChecked")),
        totalPv = c.getString(c.getColumnIndexOrThrow("totalPv")),
        sourceTotalPv = c.getInt(c.getColumnIndexOrThrow("sourceTotalPv")),
    )
}

/** Queries on the download table. */
class DownloadQueries(private val db: RoomDatabase) {

    private val sql get() = db.openHelper.writableDatabase

    /**
     * Removes only the user's row for bookId; other users' rows for the same book stay.
     */
    fun delete(userId: Int, bookId: Int) {
        sql.execSQL("delete from download where userId = ? and bookId = ?", arrayOf<Any?>(userId, bookId))
        // as a Room DAO's write does, so the download list's flowable emits the change
        db.invalidationTracker.notifyObserversByTableNames("download")
    }

    /**
     * Updates the progress fields of one book's row for the user. The notify after it lets getBook
     * and getDownloadList re-query.
     */
    fun updateProgress(state: Int, downloadedChapterNum: Int, updateTime: Long, downloadingChapterNum: Int, bookId: Int, userId: Int) {
        sql.execSQL(
            "update download set downloadState = ?, downloadedChapterNum = ?, updateTime = ?, downloadingChapterNum = ? where bookId = ? and userId = ?",
            arrayOf<Any?>(state, downloadedChapterNum, updateTime, downloadingChapterNum, bookId, userId)
        )
        db.invalidationTracker.notifyObserversByTableNames("download")
    }

    /**
     * The first matching row, or null when moveToFirst finds none.
     */
    fun get(bookId: Int, userId: Int): DownloadEntity? =
        sql.query("select * from download where bookId = ? and userId = ? limit 1", arrayOf<Any?>(bookId, userId)).use { c ->
            if (!c.moveToFirst()) return@use null
            // listOfNotNull in getBook wraps this nullable result, because an Rx stream cannot
            // emit null; an empty list then emits nothing.
            entity(c)
        }

    /** The user's download rows. */
    fun byUser(userId: Int): List<DownloadEntity> =
        sql.query("select * from download where userId = ?", arrayOf<Any?>(userId)).use { c ->
            val list = ArrayList<DownloadEntity>(c.count)
            while (c.moveToNext()) list.add(entity(c))
            list
        }

    /** The user's row of [bookId]; again whenever the download table changes (nothing while there is none). */
    fun getBook(bookId: Int, userId: Int): Flowable<DownloadEntity> =
        androidx.room.RxRoom.createFlowable(db, arrayOf("download"), java.util.concurrent.Callable { listOfNotNull(get(bookId, userId)) })
            .concatMap { Flowable.fromIterable(it) }

    /** The user's rows; again whenever the download table changes. */
    fun getDownloadList(userId: Int): Flowable<List<DownloadEntity>> =
        androidx.room.RxRoom.createFlowable(db, arrayOf("download"), java.util.concurrent.Callable { byUser(userId) })

    /**
     * Builds one entity from the cursor's current row by column name.
     */
    private fun entity(c: Cursor): DownloadEntity =
            DownloadEntity(
                userId = c.getInt(c.getColumnIndexOrThrow("userId")),
                bookId = c.getInt(c.getColumnIndexOrThrow("bookId")),
                bookName = c.getString(c.getColumnIndexOrThrow("bookName")),
                subClassName = c.getString(c.getColumnIndexOrThrow("subClassName")),
                cover = image(c),
                downloadState = c.getInt(c.getColumnIndexOrThrow("downloadState")),
                downloadedChapterNum = c.getInt(c.getColumnIndexOrThrow("downloadedChapterNum")),
                chapterId = c.getInt(c.getColumnIndexOrThrow("chapterId")),
                updateTime = c.getLong(c.getColumnIndexOrThrow("updateTime")),
                downloadingChapterNum = c.getInt(c.getColumnIndexOrThrow("downloadingChapterNum")),
            )
}

/** Queries on the payment_order table, keyed by sku and channel. */
class PaymentOrderQueries(private val db: RoomDatabase) {

    /**
     * Deletes only the row of this sku and channel. Unlike DownloadQueries, no invalidation is
     * sent here or in the other writes of this class.
     */
    fun delete(skuId: String, channel: String) {
        db.openHelper.writableDatabase.execSQL("delete from payment_order where skuId = ? and channel = ?", arrayOf<Any?>(skuId, channel))
    }

    /** Sets the status text of the orders of [skuId] (every channel). */
    fun updateStatusDesc(skuId: String, statusDesc: String) {
        db.openHelper.writableDatabase.execSQL("update payment_order set statusDesc = ? where skuId = ?", arrayOf<Any?>(statusDesc, skuId))
    }

    /** Stores [order], replacing the row of the same sku and channel. */
    fun insert(order: PaymentOrderEntity) {
        // CONFLICT_REPLACE swaps out an existing row that clashes on the table's keys.
        db.openHelper.writableDatabase.insert("payment_order", SQLiteDatabase.CONFLICT_REPLACE, ContentValues().apply {
            put("skuId", order.skuId); put("id", order.id); put("coin", order.coin); put("premium", order.premium)
            put("price", order.price); put("createTime", order.createTime); put("status", order.status)
            put("statusDesc", order.statusDesc); put("expiryTime", order.expiryTime); put("channel", order.channel)
            put("orderType", order.orderType); put("purchaseToken", order.purchaseToken)
        })
    }

    /**
     * Does the same as insert.
     */
    fun insertPaymentOrder(order: PaymentOrderEntity) = insert(order)

    /** Sets the purchase token of the order of [skuId] on [channel]. */
    fun updatePaymentOrderByIdAndChannel(skuId: String, channel: String, purchaseToken: String) {
        // Changes only the token, and the table stays as it was when no row matches.
        db.openHelper.writableDatabase.execSQL("update payment_order set purchaseToken = ? where skuId = ? and channel = ?", arrayOf<Any?>(purchaseToken, skuId, channel))
    }

    /** The order of [skuId] on [channel], if one is stored. */
    fun queryPaymentOrderById(skuId: String, channel: String): PaymentOrderEntity? =
        db.openHelper.readableDatabase.query("select * from payment_order where skuId = ? and channel = ?", arrayOf<Any?>(skuId, channel)).use {
            // Only the first matching row is read.
            if (it.moveToFirst()) entity(it) else null
        }

    /**
     * str turns NULL text into an empty string, so the entity's text fields are never null; price
     * is read as a double.
     */
    private fun entity(it: Cursor) =
        PaymentOrderEntity(it.str("skuId"), it.str("id"), it.int("coin"), it.int("premium"),
            it.getDouble(it.getColumnIndexOrThrow("price")), it.long("createTime"), it.int("status"),
            it.str("statusDesc"), it.long("expiryTime"), it.str("channel"), it.int("orderType"), it.str("purchaseToken"))

    /** The orders that carry a purchase token, newest first. */
    fun withToken(): List<PaymentOrderEntity> =
        db.openHelper.readableDatabase.query("select * from payment_order where purchaseToken != ? order by createTime desc", arrayOf<Any?>("")).use {
            // Rows with a NULL token drop out too, since a != comparison with NULL is never true.
            val orders = ArrayList<PaymentOrderEntity>(it.count)
            // Uses the same column mapping as entity, written out in place.
            while (it.moveToNext()) orders.add(
                PaymentOrderEntity(it.str("skuId"), it.str("id"), it.int("coin"), it.int("premium"),
                    it.getDouble(it.getColumnIndexOrThrow("price")), it.long("createTime"), it.int("status"),
                    it.str("statusDesc"), it.long("expiryTime"), it.str("channel"), it.int("orderType"), it.str("purchaseToken"))
            )
            orders
        }
}

/**
 * Returns null only when both vert and horz are NULL. When one of them is present, the other is
 * passed on as read and may be null.
 */
private fun image(c: Cursor): ImageEntity? {
    val vert = c.getColumnIndexOrThrow("vert")
    val horz = c.getColumnIndexOrThrow("horz")
    if (c.isNull(vert) && c.isNull(horz)) return null
    return ImageEntity(c.getString(vert), c.getString(horz))
}

/**
 * Returns a new wrapper over this database on each call.
 */
fun AppDatabase.extendBookDao(): ExtendBookQueries = ExtendBookQueries(this)

/** Queries on the extend_book view (library rows joined with their book). */
class ExtendBookQueries(private val db: RoomDatabase) {

    /** The user's favorites, most recently read first. */
    fun favoriteBooks(userId: Int): List<ExtendBookEntity> =
        db.openHelper.writableDatabase.query(
            "select * from extend_book where favorite = 1 and uid = ? order by readTime desc, favTime desc", arrayOf<Any?>(userId)
        ).use { c ->
            val list = ArrayList<ExtendBookEntity>()
            // Builds one entity per row of the view, and book(c) reads the book's columns from the
            // same row.
            while (c.moveToNext()) {
                list.add(
                    ExtendBookEntity(
                        book = book(c),
                        bookId = c.int("bookId"),
                        chapterId = c.int("chapterId"),
                        chapterPosition = c.int("chapterPosition"),
                        indexPosition = c.int("indexPosition"),
                        chapterTitle = c.str("chapterTitle"),
                        readTime = c.long("readTime"),
                        favorite = c.int("favorite") != 0,
                        autoSubscribe = c.int("autoSubscribe") != 0,
                        favTime = c.long("favTime"),
                        isGive = c.int("isGive"),
                        uid = c.int("uid"),
                        badgeText = c.str("badgeText"),
                        badgeColor = c.str("badgeColor"),
                        firstChapterId = c.int("firstChapterId"),
                    )
                )
            }
            list
        }

    // Reads the book columns of the current extend_book row. score is read as a float, and the
    // flag columns are true for any nonzero value.
    private fun book(c: Cursor) = BookEntity(
        bookId = c.int("bookId"),
        name = c.str("name"),
        chapterCount = c.int("chapterCount"),
        authorName = c.str("authorName"),
        authorId = c.int("authorId"),
        cover = image(c),
        caption = c.str("caption"),
        shortCaption = c.str("shortCaption"),
        category = c.str("category"),
        subcategory = c.str("subcategory"),
        lastChapterId = c.int("lastChapterId"),
        lastChapterTitle = c.str("lastChapterTitle"),
        chapterUpdateTime = c.long("chapterUpdateTime"),
        voteNumber = c.int("voteNumber"),
        readNumber = c.int("readNumber"),
        status = c.int("status"),
        label = c.str("label"),
        tags = c.str("tags"),
        wordCount = c.int("wordCount"),
        sectionId = c.int("sectionId"),
        entireSubscribe = c.int("entireSubscribe") != 0,
        bookUpdateTime = c.long("bookUpdateTime"),
        chapterLatestUpdate = c.long("chapterLatestUpdate"),
        evaluation = c.str("evaluation"),
        bookUpdateState = c.int("bookUpdateState") != 0,
        score = c.getFloat(c.getColumnIndexOrThrow("score")),
        bookTag = c.str("bookTag"),
        createTime = c.long("createTime"),
        copyright = c.str("copyright"),
        isOriginal = c.int("isOriginal"),
        ageClass = c.str("ageClass"),
        authorHomeLink = c.str("authorHomeLink"),
        totalPv = c.str("totalPv"),
        vipBookLabel = c.int("vipBookLabel"),
        bookVip = c.int("bookVip"),
        isVipPreempt = c.int("isVipPreempt"),
        isShortStory = c.int("isShortStory") != 0,
    )
}

/**
 * Throws when the column is absent from the cursor.
 */
private fun Cursor.int(column: String) = getInt(getColumnIndexOrThrow(column))

private fun Cursor.long(column: String) = getLong(getColumnIndexOrThrow(column))

/**
 * NULL text becomes an empty string, unlike the plain getString reads in the shelf and download
 * mappers.
 */
private fun Cursor.str(column: String) = getString(getColumnIndexOrThrow(column)) ?: ""

/** The book table's DAO, which AppDatabase hands out as its user DAO. */
fun AppDatabase.bookDao(): RecordLookup = getUserDao()

fun RecordLookup.get(bookId: Int): BookEntity? = getById(bookId)

fun RecordLookup.insert(book: BookEntity) = put(book)

/** Saves the books through the book DAO's upsert, which skips rows whose chapter time is unchanged. */
fun RecordLookup.saveBooks(books: ArrayList<BookEntity>, isRenew: Boolean) {
    // The receiver is cast to BookDao, so it must also be one or the cast throws. with(BookDao)
    // makes BookDao's companion the receiver under which upsert is called.
    with(BookDao) { (this@saveBooks as BookDao).upsert(books, isRenew) }
}
