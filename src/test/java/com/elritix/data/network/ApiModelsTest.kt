/*
 * Reads a book and its chapter catalog through ApiService. The catalog total must match the book's
 * chapter count, and the second ordering value must return the same chapters in reverse. The other
 * tests run Moshi adapters on hand-written JSON: unknown keys are skipped, absent fields take
 * their defaults, and a written model reads back equal. A partial cost record keeps its nested
 * cover, and an explicit null for a non-null field is refused.
 */
package com.elritix.data.network

import com.elritix.common.network.ApiClient
import com.elritix.data.network.model.BookModel
import com.elritix.data.network.model.CostBookModel
import com.elritix.data.network.model.UserModel
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The API's answers parsed by the app's own Moshi adapters, through ApiClient and ApiService. */
@RunWith(RobolectricTestRunner::class)
class ApiModelsTest {
    private val api = ApiClient().create(ApiService::class.java)

    @Test
    fun bookAndItsChaptersAreReadFromTheApi() {
        val book = api.getBookDetail(101).blockingGet()
        assertEquals("The Lantern Keeper", book.name)
        assertEquals("Mara Quill", book.authorName)
        // The second argument picks the order; 0 here and 1 below must list the same chapters from
        // opposite ends.
        val catalog = api.getSimpleCatalog(101, 0, null).blockingGet()
        assertEquals(book.chapterCount, catalog.total)
        val reversed = api.getSimpleCatalog(101, 1, null).blockingGet()
        assertEquals(catalog.data.first().id, reversed.data.last().id)
    }

    @Test
    fun adapterWritesWhatItReadsAndKeepsDefaults() {
        val adapter = Moshi.Builder().build().adapter(BookModel::class.java)
        // Only id, name and score are given, plus an unknown key; coverStatus and totalPv below
        // must come from the model's defaults.
        val book = adapter.fromJson("""{"book_id":7,"book_name":"A","book_score":4.5,"unknown":1}""")!!
        assertEquals(7, book.id)
        assertEquals(1, book.coverStatus)
        assertEquals("0", book.totalPv)
        // Writing the book and reading it back must give an equal model, so no field is lost or
        // renamed on the way out.
        assertEquals(book, adapter.fromJson(adapter.toJson(book)))
        val users = Moshi.Builder().build().adapter(UserModel::class.java)
        val user = users.fromJson("""{"user_id":3,"user_nick":"Ann","user_coin":12}""")!!
        assertEquals("Ann", user.nick)
        // UserModel is compared through its JSON text, so the check holds after one write and read
        // whatever its equals compares.
        assertEquals(users.toJson(user), users.toJson(users.fromJson(users.toJson(user))))
    }

    @Test
    fun partialCostRecordKeepsItsCover() {
        val adapter = Moshi.Builder().build().adapter(CostBookModel::class.java)
        // Only the vertical cover is present in book_cover; the other cover fields are absent.
        val cost = adapter.fromJson("""{"book_id":7,"book_name":"A","book_cover":{"vert":"v.jpg"}}""")!!
        assertEquals("v.jpg", cost.bookCover?.vert)
    }

    @Test
    fun explicitNullForANonNullFieldIsRefused() {
        val adapter = Moshi.Builder().build().adapter(BookModel::class.java)
        // book_id is present but null, which Moshi's adapter for a non-null Kotlin property
        // rejects with JsonDataException rather than using a default.
        assertThrows(JsonDataException::class.java) { adapter.fromJson("""{"book_id":null}""") }
    }
}
