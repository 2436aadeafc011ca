package com.belvenix.app.ui.home

/**
 * Only bookId, indexInGroup and indexInPage are required; the rest default to null.
 */
data class ItemSensorData(
    val bookId: String,
    val indexInGroup: Int,
    val indexInPage: Int,
    val recommendIndex: Int? = null,
    val recommendId: String? = null,
    val rankingType: String? = null,
    val rankId: String? = null,
    val rankingScope: String? = null,
    val dataId: String? = null,
    val tag: String? = null,
    val traceId: String? = null,
    val bookName: String? = null,
    val bookAuthor: String? = null,
    val bookIsVip: String? = null,
    val posName: String? = null,
    val sectionName: String? = null,
    val strategyId: String? = null,
    val experimentId: String? = null,
    val extra: String? = null,
) {
    /**
     * A ranking list's book: [itemId] is the book, [position] its place in the list and [rowIndex]
     * its row; [analyticsViewId] is the ranking group, [alg] and [exp] the server's strategy and
     * experiment.
     */
    constructor(
        itemId: String,
        position: Int,
        rowIndex: Int,
        analyticsViewId: String,
        rankId: String?,
        rankType: String?,
        alg: String?,
        exp: String?,
    ) : this(
        bookId = itemId,
        indexInGroup = position,
        indexInPage = rowIndex,
        rankingType = rankType,
        rankId = rankId,
        rankingScope = analyticsViewId,
        strategyId = alg,
        experimentId = exp,
    )

    /** The reader's gender choice, the tag's gender and the longest exposure (ms) of a search item. */
    var gender: String? = null
    var tagGender: String? = null
    var exposureMaxDuration: Int = 0

    /**
     * A search page's book, with the field names of the search events: [book_id] the book,
     * [index] its place in the group and [logical_pos] in the page, [category] its section,
     * [search_id] the search (or recommendation) it came from, [tag_id] and [ranking_tag] its tag
     * and ranking, [trace_id] the server's trace.
     */
    constructor(
        book_id: String,
        index: Int,
        logical_pos: Int,
        category: String?,
        search_id: String?,
        tag_id: String?,
        gender: String?,
        ranking_tag: String?,
        tag_gender: String?,
        trace_id: String?,
        exposure_max_duration: Int,
    ) : this(
        bookId = book_id,
        indexInGroup = index,
        indexInPage = logical_pos,
        sectionName = category,
        dataId = search_id,
        tag = tag_id,
        rankingType = ranking_tag,
        traceId = trace_id,
    ) {
        this.gender = gender
        this.tagGender = tag_gender
        this.exposureMaxDuration = exposure_max_duration
    }

    /**
     * A recommended book: [bookId] at [indexInGroup] of its block and [indexInPage] of the page, in
     * the block [posId]; [fragId] is the recommendation's data id.
     */
    constructor(bookId: String, indexInGroup: Int, indexInPage: Int, posId: String?, fragId: String?) :
        this(bookId, indexInGroup, indexInPage, recommendId = posId, dataId = fragId)

    /** A recommended book [bookId] at [position] of its block and [absPosition] of the page, in the block [posId]. */
    constructor(bookId: String, position: Int, absPosition: Int, posId: String) :
        this(bookId, position, absPosition, recommendId = posId)

    /** The page scene of a click on a recommended book, and the recommendation's book info of an exposure. */
    var scene: String? = null
    var recommendBookInfo: String? = null

    /** A click on a recommended book ([bookId]) in the page's [scene], from the recommendation [recommendId]. */
    constructor(bookId: String, tag: String? = null, scene: String?, recommendId: String?) :
        this(bookId, 0, 0, recommendId = recommendId, tag = tag) {
        this.scene = scene
    }

    /** An exposed recommended book at [currentPosition] of its list and [position] of the page. */
    constructor(bookId: String, currentPosition: Int, position: Int, tag: String?, recommendBookInfo: String?, scene: String? = null) :
        this(bookId, currentPosition, position, tag = tag) {
        this.recommendBookInfo = recommendBookInfo
        this.scene = scene
    }

    /**
     * A recommended book of a popup: [distId] the book at [pageIndex] of its list and [pos] of the
     * page, [posId] the recommendation block, [catId] its section, [tagId] its tag, [postId] the
     * data id, [objId] any extra object, [track] the trace and [strategyId] the server's strategy.
     */
    constructor(
        distId: String, pageIndex: Int, pos: Int, track: String?, posId: String?, catId: String?,
        tagId: String?, postId: String?, objId: String?, strategyId: String?,
    ) : this(
        distId, pageIndex, pos, recommendId = posId, sectionName = catId, tag = tagId, dataId = postId,
        extra = objId, traceId = track, strategyId = strategyId,
    )

    /** The section's position id (the number in [recommendId]). */
    val posId: Int? get() = recommendId?.toIntOrNull()

    /** The item's place in the whole page (the same as [indexInPage]). */
    val position: Int get() = indexInPage

    /** The item's place in its section (the same as [indexInGroup]). */
    val itemPosition: Int get() = indexInGroup

    /** The section the item sits in (the same as [recommendId]). */
    val moduleId: String? get() = recommendId

    /** The book's tag (the same as [tag]). */
    val bookTag: String? get() = tag
}
