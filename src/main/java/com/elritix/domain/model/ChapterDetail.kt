/*
 * Holds one chapter's text and metadata linked to neighbouring chapters.
 */
package com.elritix.domain.model

import java.io.Serializable

data class ChapterDetail(
    val id: Int,
    val name: String,
    val vip: Int,
    val prevChapter: ChapterDetail?,
    val nextChapter: ChapterDetail?,
    val content: String,
    val hash: Int,
    val chapterCode: Int
) : Serializable {

    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore price and
     * actualUnlock.
     */
    var price: Int = 0

    var actualUnlock: Boolean = false

    /**
     * Partial forms use empty strings, zero vip and hash, and chapterCode -1.
     */
    constructor(
        id: Int, prevChapter: ChapterDetail?
    ) : this(
        id, "", 0, prevChapter, null, "", 0, -1
    )

    constructor(
        id: Int
    ) : this(
        id, "", 0, null, null, "", 0, -1
    )
}
