package query

import com.elritix.data.search.SearchDataRepository
import io.reactivex.SingleSource

/**
 * The search requests of the genre list, in the argument order that screen uses; the last
 * argument (which arguments were left at their defaults) needs no handling here.
 */
object SearchQueries {

    /** The filter options (word count, status, sort) of the group [groupId]. */
    @JvmStatic
    fun searchFilterBooks(
        repository: SearchDataRepository,
        sectionId: Int,
        tag: String?,
        groupId: String?,
        classId: String?,
        mask: Int
    ): SingleSource<*> = repository.searchFilter(sectionId, true, tag, classId, groupId) as SingleSource<*>

    /**
     * Page [page] of the books of group [groupId] (sent as the group, classification), limited by
     * the filter panel's picks when given: [wordCount] is its first group's (the book statuses),
     * sent as the status filter (finishId); [status] its second's (the sort orders).
     */
    @JvmStatic
    fun searchGenreBooks(
        repository: SearchDataRepository,
        page: Int,
        groupId: String?,
        categoryId: String?,
        tagId: String?,
        wordCount: Int?,
        status: Int?,
        mask: Int
    ): SingleSource<*> =
        repository.searchBook("", page, categoryId, tagId, null, null, null, groupId, status, wordCount) as SingleSource<*>
}
