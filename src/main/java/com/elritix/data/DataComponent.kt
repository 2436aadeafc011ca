/*
 * Serves the reader's data calls on top of a CoreStore. Network calls all follow one shape: a
 * request through networkStore.api, a mapper that turns the response into the caller's type, and
 * networkRequest around the result. Bookmark reads query Room's bookmark table either once,
 * blocking, or as a stream, and convert each entity with toBookmark.
 */
package com.elritix.data

import android.database.Cursor
import com.elritix.common.network.model.MessageModel
import com.elritix.data.database.AppDatabase
import com.elritix.data.database.AppDatabase_Impl
import com.elritix.data.network.model.ShareInfoModel
import app.book.entity.BookmarkEntity
import io.reactivex.internal.operators.single.e_2
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import repository.DataProvider
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import io.reactivex.Single
import com.google.android.gms.ads.nonagon.signalgeneration.j_2

// Every variant keeps the same core store.
class DataComponent(val coreStore: CoreStore, variant: Int) : DataProvider {

    /**
     * Any response that arrives is mapped to true, whatever its message says; the same holds for
     * the feedback, error report and language calls below.
     */
    fun followAuthor(authorId: Int, action: Int): Single<Boolean> {
        val source = coreStore.networkStore.api.followAuthor(authorId, action)
        val mapper = LambdaAdapter(10, { _: MessageModel -> true })
        val mapped = e_2(source, mapper, 2)
        return com.google.common.base.l_2.networkRequest(mapped) as Single<Boolean>
    }

    /**
     * Blocking read: assertNotMainThread makes Room throw when called on the main thread, so
     * callers must be on a background thread. The three placeholders take chapterId, bookId and
     * userId in that order.
     */
    fun getBookmarks(chapterId: Int, bookId: Int, userId: Int): ArrayList<Any?> {
        val dao = (coreStore.dbStore.holder.database as AppDatabase).bookmarkDao()
        val query = androidx.room.x_2.a(
            3,
            "select * from bookmark where chapterId=? and bookId=? and userId=?"
        )
        query.m(1, chapterId.toLong())
        query.m(2, bookId.toLong())
        query.m(3, userId.toLong())
        val database: androidx.room.u_2 = dao.database as AppDatabase_Impl
        database.assertNotMainThread()
        val cursor: Cursor = DBUtil.query(database, query, false)
        val entities = try {
            // Each lookup throws if the column is missing, so a schema mismatch fails before any
            // row is read.
            val bookIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "bookId")
            val chapterIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "chapterId")
            val chapterPositionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "chapterPosition")
            val indexPositionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "indexPosition")
            val chapterTitleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "chapterTitle")
            val markDescColumn = CursorUtil.getColumnIndexOrThrow(cursor, "markDesc")
            val createTimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "createTime")
            val userIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "userId")
            val idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id")
            // Sized from the row count; no matching rows give an empty list and so an empty
            // result.
            val list = ArrayList<BookmarkEntity>(cursor.count)
            while (cursor.moveToNext()) {
                val entity = BookmarkEntity(
                    cursor.getInt(bookIdColumn),
                    cursor.getInt(chapterIdColumn),
                    cursor.getInt(chapterPositionColumn),
                    cursor.getInt(indexPositionColumn),
                    cursor.getString(chapterTitleColumn),
                    cursor.getString(markDescColumn),
                    cursor.getLong(createTimeColumn),
                    cursor.getInt(userIdColumn)
                )
                // id is not a constructor argument, so it is set on the entity after it is built.
                entity.id = cursor.getInt(idColumn)
                list.add(entity)
            }
            list
        } finally {
            cursor.close()
            query.i()
        }
        // Conversion keeps the cursor's order; the query has no order by, so that order is
        // whatever SQLite returns.
        val bookmarks = ArrayList<Any?>(entities.size)
        for (entity in entities) {
            bookmarks.add(com.facebook.appevents.cloudbridge.c_2.toBookmark(entity))
        }
        return bookmarks
    }

    /**
     * Maps the page of share data to the app's share info with toShareInfo.
     */
    fun getShareInfo(page: Int, size: Int): Single<*> {
        val source = coreStore.networkStore.api.getShareInfo(page, size)
        val mapper = LambdaAdapter(11, { model: ShareInfoModel -> model.toShareInfo() })
        val mapped = e_2(source, mapper, 2)
        return com.google.common.base.l_2.networkRequest(mapped) as Single<*>
    }

    fun reportChapterIssues(
        bookId: Int,
        chapterId: Int,
        feedType: Int,
        feedContent: String,
        chapterErrorContent: String
    ): Single<Boolean> {
        val networkStore = coreStore.networkStore
        // Keys are the server's field names; numbers go as decimal strings, for example bookId 42
        // becomes "42".
        val params = mapOf(
            Pair("book_id", bookId.toString()),
            Pair("chapter_id", chapterId.toString()),
            Pair("feed_type", feedType.toString()),
            Pair("feed_content", feedContent),
            Pair("chapter_error_content", chapterErrorContent)
        )
        val source = networkStore.api.feedback(params)
        val mapper = LambdaAdapter(8, { _: MessageModel -> true })
        val mapped = e_2(source, mapper, 2)
        return com.google.common.base.l_2.networkRequest(mapped) as Single<Boolean>
    }

    fun reportWebError(
        content: String,
        categoryId: String?,
        filePath: File?
    ): Single<Boolean> {
        val networkStore = coreStore.networkStore
        // The photo part is sent only when a file is given, under the field name photo with the
        // file's own name; otherwise null is passed for it.
        val photoPart = if (filePath != null) {
            val mediaType = "multipart/form-data".toMediaType()
            val fileBody = filePath.asRequestBody(mediaType)
            okhttp3.MultipartBody.Part.createFormData("photo", filePath.name, fileBody)
        } else {
            null
        }
        // The text goes as a plain-text request body, separate from the optional photo.
        val contentBody = content.toRequestBody("text/plain".toMediaType())
        val source = networkStore.api.reportWebError(contentBody, categoryId, photoPart)
        val mapper = LambdaAdapter(7, { _: MessageModel -> true })
        val mapped = e_2(source, mapper, 2)
        return com.google.common.base.l_2.networkRequest(mapped) as Single<Boolean>
    }

    /**
     * Reactive version of the bookmark query, newest first by createTime; the source is built over
     * the bookmark table, and each emitted entity list is converted to bookmarks in order.
     */
    fun rxBookmarks(bookId: Int, userId: Int): io.reactivex.internal.operators.flowable.i0_2 {
        val dao = (coreStore.dbStore.holder.database as AppDatabase).bookmarkDao()
        val query = androidx.room.x_2.a(
            2,
            "select * from bookmark where bookId=? and userId=? order by createTime desc"
        )
        query.m(1, bookId.toLong())
        query.m(2, userId.toLong())
        val tables = arrayOf("bookmark")
        val callable = com.google.android.gms.ads.nonagon.signalgeneration.j_2(dao, 11, query, false)
        val source = androidx.room.f.b(dao.database as AppDatabase_Impl, tables, callable)
        val mapper = LambdaAdapter(3, { entities: List<BookmarkEntity> ->
            entities.map { com.facebook.appevents.cloudbridge.c_2.toBookmark(it) }
        })
        return io.reactivex.internal.operators.flowable.i0_2(source, mapper, 1)
    }

    /**
     * Sends the language code as given; success again maps to true.
     */
    fun setUserLang(lang: String): Single<Boolean> {
        val networkStore = coreStore.networkStore
        val source = networkStore.api.setUserLang(lang)
        val mapper = LambdaAdapter(9, { _: MessageModel -> true })
        val mapped = e_2(source, mapper, 2)
        return com.google.common.base.l_2.networkRequest(mapped) as Single<Boolean>
    }

    /** A book's bookmarks of [userId], newest first, as the reader observes them. */
    fun observeBookmarks(bookId: Int, userId: Int) = rxBookmarks(bookId, userId)
}
