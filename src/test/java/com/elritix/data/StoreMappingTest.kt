/*
 * Calls ApiService directly through a fresh ApiClient. Each answer goes through
 * CheckAccountTransformer and then GetStoreRecommendMapper, as the repositories chain them. The
 * first test checks that a mapped section's first book matches what the book detail endpoint says
 * about the same id. The second expects a section the server lacks to arrive as a
 * ResolvedErrorException with code 404.
 */
package com.elritix.data

import com.elritix.common.exception.ResolvedErrorException
import com.elritix.common.network.ApiClient
import com.elritix.common.transform.CheckAccountTransformer
import com.elritix.data.network.ApiService
import com.elritix.data.network.model.StoreRecommendModel
import app.model.Book
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The store page's sections as the repositories load them: API answer, mapped by the app's mappers. */
@RunWith(RobolectricTestRunner::class)
class StoreMappingTest {
    private val api = ApiClient().create(ApiService::class.java)

    @Test
    fun storeSectionsAreLoadedAndMapped() {
        val sections = api.getSubRecommend(0).compose(CheckAccountTransformer<List<StoreRecommendModel>>())
            .map(GetStoreRecommendMapper).blockingGet()
        assertTrue(sections.isNotEmpty())
        // first throws if no mapped section has any books, which fails the test.
        val withBooks = sections.first { it.books.isNotEmpty() }
        // The cast fails the test if the section's first item is not a Book.
        val book = withBooks.books.first() as Book
        // The detail is fetched by the mapped book's id, so a wrong id mapping shows up as a name
        // mismatch.
        val detail = api.getBookDetail(book.id).blockingGet()
        assertEquals(detail.name, book.name)
        assertEquals(detail.authorName, book.authorName)
    }

    @Test
    fun aMissingSectionIsMappedToTheServersError() {
        // The mapper takes a list, so the single section below is wrapped in one before mapping.
        val error = api.getBookDetailRelBookMore("9999", 0, 0)
            .compose(CheckAccountTransformer<StoreRecommendModel>())
            .map { GetStoreRecommendMapper(listOf(it)) }
            .test().await().errors().single()
        assertTrue(error is ResolvedErrorException)
        assertEquals(404, (error as ResolvedErrorException).code)
    }
}
