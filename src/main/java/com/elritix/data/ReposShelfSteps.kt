/*
 * Builds the steps of the cloud shelf sync and of adding a book to the shelf. A pull reads the raw
 * answer into a CloudBookDataModel with a Moshi that knows the book-or-folder entries, flattens it
 * into shelf rows for the signed-in user, and then either migrates or inserts them. A push lists
 * the local shelf as loose books and folders, serializes it with the same kind of Moshi and posts
 * it as JSON; afterwards a per-user migration flag is set. Adding a book writes it locally, checks
 * that the row exists, then saves it on the cloud shelf with the local row's ordering.
 */
package com.elritix.data

import app.book.entity.BookShelfEntity
import app.book.entity.ImageEntity
import cloudbook.CloudBookModel
import com.elritix.data.database.AppDatabase
import com.elritix.data.database.BookShelfQueries
import com.elritix.data.database.bookDao
import com.elritix.data.database.bookShelfDao
import com.elritix.data.network.ApiService
import com.elritix.data.network.adapter.CloudBookModelJsonAdapter
import com.elritix.data.network.adapter.RequestBookShelfListModelJsonAdapter
import com.elritix.data.network.model.CloudBookDataModel
import com.elritix.data.network.model.CloudBookDataModelJsonAdapter
import com.elritix.data.network.model.CloudBookShelfFolderModel
import com.elritix.data.network.model.CloudBookShelfModel
import com.elritix.data.network.request.BookShelfSyncBookModel
import com.elritix.data.network.request.BookShelfSyncFolderModel
import com.elritix.data.network.request.BookShelfSyncListModel
import com.elritix.data.network.request.BookShelfSyncListModelJsonAdapter
import com.squareup.moshi.Moshi
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import shelf.BookShelfSyncModel

// The steps of BookShelfDataRepository's cloud shelf pull and push and of its add to the default
// shelf, under the names the repository builds them by, with the names it calls them on.

/** The cloud shelf answer (v1/bookshelf.pull, read raw): the shelf of [mode] in [section]. */
internal fun ApiService.getBookShelf(mode: Int, section: String) = getBookshelfData(mode, section)

/** The shelf as the cloud shelf push sends it. */
fun AppDatabase.apiBookShelfDao(): BookShelfQueries = bookShelfDao()

/**
 * [userId]'s shelf as the sync request lists it: the books outside folders one by one, each
 * folder (by its name) with its books.
 */
fun BookShelfQueries.getApiBookShelfList(userId: Int): List<BookShelfSyncModel> {
    // Takes every row of the user as orderedBy returns them for "order"; folder rows and loose
    // rows are split apart below.
    val items = orderedBy("order", userId)
    // Each synced book carries only its id and its three ordering fields.
    fun book(it: BookShelfEntity) = BookShelfSyncBookModel(it.bookId, it.order, it.orderFile, it.top)
    // Rows with an empty folder name are the books outside folders.
    val loose = items.filter { it.folderName.isEmpty() }.map { book(it) }
    // A folder takes the lowest orderFile and the highest top among its books. Example: books with
    // orderFile 2 and 1 and top 0 and 1 give a folder with orderFile 1 and top 1. Groups from
    // groupBy are never empty, so minOf and maxOf cannot throw here.
    val folders = items.filter { it.folderName.isNotEmpty() }.groupBy { it.folderName }.map { (name, books) ->
        BookShelfSyncFolderModel(name, books.minOf { it.orderFile }, books.maxOf { it.top }, books.map { book(it) }.toMutableList())
    }
    // Loose books always come before the folders in the list, whatever their order fields say.
    return loose + folders
}

/** Reads and writes the cloud shelf, whose entries are books or folders. */
internal fun cloudShelfMoshi(): Moshi {
    // The plain instance is handed to both adapters for the types they delegate to. The returned
    // instance adds the two polymorphic adapters on top of it. A new Moshi is built on every call.
    val base = Moshi.Builder().build()
    return base.newBuilder()
        .add(CloudBookModel::class.java, CloudBookModelJsonAdapter(base))
        .add(BookShelfSyncModel::class.java, RequestBookShelfListModelJsonAdapter(base))
        .build()
}

/** A cloud shelf book of [userId] as a shelf row, in [folderName] ("" outside folders). */
private fun CloudBookShelfModel.toShelfRow(userId: Int, folderName: String) = BookShelfEntity(
    userId = userId, sectionId = sectionId, bookStatus = bookStatus, bookUpdate = bookUpdate, bookChapters = bookChapters,
    lastChapterId = lastChapterId, lastChapterTitle = lastChapterTitle, isGive = isGive, bookId = tId.toIntOrNull() ?: 0,
    bookName = bookName, subClassName = subclassName, cover = cover?.let { ImageEntity(it.vert, it.horz) },
    badgeText = badgeText, badgeColor = badgeColor, tId = tId, folderName = folderName, orderFile = orderFile,
    order = order, top = top, bookChecked = bookChecked, totalPv = totaPv, sourceTotalPv = sourceTotalPv
)

/** Reads the pulled cloud shelf. */
class BookShelfPullMapper(private val repository: BookShelfDataRepository) : (ResponseBody) -> CloudBookDataModel {
    // use closes the body even when parsing throws. A JSON null gives an empty CloudBookDataModel.
    override fun invoke(body: ResponseBody): CloudBookDataModel =
        body.use { CloudBookDataModelJsonAdapter(cloudShelfMoshi()).fromJson(it.string()) } ?: CloudBookDataModel()
}

/**
 * Stores the pulled cloud shelf as the signed-in user's: a first pull joins it with the books the
 * user keeps (LocalProvider.bookShelfMigration), a later one writes its rows over the local ones.
 */
class BookShelfPullCompleteMapper(
    private val repository: BookShelfDataRepository,
    @Suppress("unused") private val sign: String
) : (CloudBookDataModel) -> Completable {
    /**
     * The row list is built at once, when invoke runs; on the later-pull path the database write
     * waits for subscription.
     */
    override fun invoke(model: CloudBookDataModel): Completable {
        val coreStore = repository.coreStore
        // The user id is read once here, so every row of this pull carries the same user.
        val userId = coreStore.userId()
        val rows = ArrayList<BookShelfEntity>()
        // A folder entry adds one row per book, carrying the folder's name; a loose book gets the
        // name "". Entries of any other type add nothing.
        model.books.forEach { entry ->
            when (entry) {
                is CloudBookShelfFolderModel -> entry.books.forEach { rows.add(it.toShelfRow(userId, entry.folderName)) }
                is CloudBookShelfModel -> rows.add(entry.toShelfRow(userId, ""))
            }
        }
        // isFirstPull chooses between joining the cloud rows with the local books and inserting
        // them outright.
        return if (model.isFirstPull) {
            // Only completion or error of the migration matters; its result value is dropped.
            coreStore.dbStore.bookShelfMigration(rows, userId).ignoreElement()
        } else {
            // fromAction defers the insert until subscription and turns a thrown database error
            // into onError.
            Completable.fromAction { coreStore.dbStore.holder.database.bookShelfDao().insertAll(rows) }
        }
    }
}

/** Sends the shelf (a first push when the user's shelf was not migrated yet) for [sign]'s section. */
class BookShelfPushCompleteMapper(
    private val repository: BookShelfDataRepository,
    private val isMigration: Boolean,
    private val sign: String
) : (List<*>) -> Single<ResponseBody> {
    /**
     * The cast does not check the elements. Every item must be a BookShelfSyncModel, as
     * getApiBookShelfList produces, or serialization fails.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(books: List<*>): Single<ResponseBody> {
        // isFirstPush is the negation of isMigration, so a user who is not yet migrated sends a
        // first push.
        val body = BookShelfSyncListModel(isFirstPush = !isMigration, list = books as List<BookShelfSyncModel>, section = sign)
        // Serializing with the shelf Moshi sends loose books and folders alike through the
        // list-entry adapter.
        val json = BookShelfSyncListModelJsonAdapter(cloudShelfMoshi()).toJson(body)
        // The JSON string is sent as a request body with the "application/json" media type.
        return repository.coreStore.networkStore.api.syncBookshelf(json.toRequestBody("application/json".toMediaTypeOrNull()))
    }
}

/** After a push the user's shelf counts as migrated. */
class BookShelfPushCompletableMapper(private val repository: BookShelfDataRepository) : (Any?) -> Completable {
    /**
     * fromAction runs at subscription time; a thrown cache error ends the Completable with
     * onError.
     */
    override fun invoke(response: Any?): Completable = Completable.fromAction {
        (response as? ResponseBody)?.close()
        val coreStore = repository.coreStore
        // The flag is stored per user, with the id in the key: user 42 gets the key
        // "uer_is_migration:42".
        coreStore.cacheStore.putBoolean("uer_is_migration:" + coreStore.userId(), true)
    }
}

/** Puts the loaded book on the signed-in user's shelf; gives the book on. */
class BookShelfAddMapper(private val repository: BookShelfDataRepository) : (app.model.Book) -> Single<app.model.Book> {
    /**
     * The book reaches the caller only after addBook completes; a failing add ends the Single with
     * that error.
     */
    override fun invoke(book: app.model.Book): Single<app.model.Book> = repository.addBook(book.id).toSingleDefault(book)
}

/** Fails the add when the book did not land on the shelf. */
class BookShelfAddErrorMapper(private val repository: BookShelfDataRepository) : (app.model.Book) -> Unit {
    override fun invoke(book: app.model.Book) {
        val coreStore = repository.coreStore
        // getBook takes the book id as a string. A null row throws IllegalStateException with the
        // id in its message, which fails the chain running this step.
        checkNotNull(coreStore.dbStore.holder.database.bookShelfDao().getBook(coreStore.userId(), book.id.toString())) {
            "book ${book.id} is not on the shelf"
        }
    }
}

/** Saves [bookId] on the user's cloud shelf too (v1/bookshelf.save, status 1, after the books there). */
class BookShelfAddCompleteMapper(private val repository: BookShelfDataRepository, private val bookId: Int) : (Any?) -> Completable {
    /**
     * The incoming value is not read; the book comes from the constructor's bookId.
     */
    override fun invoke(book: Any?): Completable {
        val coreStore = repository.coreStore
        // Reads the local row to send its ordering; a missing row sends top 0, order 0 and
        // orderFile 0.
        val row = coreStore.dbStore.holder.database.bookShelfDao().getBook(coreStore.userId(), bookId.toString())
        // Only completion matters: ignoreElement drops the save's answer.
        return coreStore.networkStore.api.saveBookShelf(bookId, 1, row?.top ?: 0, row?.order ?: 0f, row?.orderFile ?: 0f, "")
            .ignoreElement()
    }
}

/** The books of a shelf (the recommend dialog reads them as .data). */
data class ShelfBooks(val data: List<app.model.Book>?)
