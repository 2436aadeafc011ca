package com.elritix.data.search.network.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * All fields default, so the request can be built with only the filters needed; sectionFilter
 * defaults to an empty array, not null.
 */
@JsonClass(generateAdapter = true)
class SearchModel(
    @Json(name = "offset") val offset: Int = 0,
    @Json(name = "limit") val limit: Int? = null,
    @Json(name = "keyword") val keyword: String? = "",
    @Json(name = "section") val section: String? = null,
    @Json(name = "is_vip_book") val isVipBook: Int? = null,
    @Json(name = "status") val status: Int? = null,
    @Json(name = "order") val order: Int? = null,
    @Json(name = "book_tag") val bookTag: String? = null,
    @Json(name = "group_id") val groupId: String? = null,
    @Json(name = "class_id") val classId: String? = null,
    @Json(name = "subclass_id") val subclassId: String? = null,
    @Json(name = "free") val free: Int? = null,
    @Json(name = "words") val words: Int? = null,
    @Json(name = "update") val update: Int? = null,
    @Json(name = "section_filter") val sectionFilter: IntArray = intArrayOf()
) {
    /**
     * The search request under the names SearchDataRepository builds it with: the page index is
     * the offset, the words the keyword, the ids the section list, the sections the section filter,
     * the classification the group, the category the class, the tag the book tag, the update status
     * the update filter, ccId the word-count filter, finishId the status filter and sizeBook the
     * limit.
     */
    constructor(
        pageIndex: Int,
        words: String = "",
        ids: String? = null,
        ccId: Int? = null,
        finishId: Int? = null,
        classification: String? = null,
        category: String? = null,
        tag: String? = null,
        updateStatus: String? = null,
        sizeBook: Int? = null,
        sections: IntArray = intArrayOf()
    ) : this(
        offset = pageIndex,
        limit = sizeBook,
        keyword = words,
        section = ids,
        status = finishId,
        bookTag = tag,
        groupId = classification,
        classId = category,
        words = ccId,
        update = updateStatus?.toIntOrNull(),
        sectionFilter = sections
    )
}
