/*
 * Holds one book's listing data as a serializable value, plus two mutable selection flags.
 */
package com.elritix.domain.model

import java.io.Serializable

data class SelectBook(
    val bookId: Int,
    val bookName: String,
    val subclassName: String,
    val cover: Image?,
    val sourceTotalPv: Int,
    val totalPv: String,
    val status: Int,
    val addLibrary: Boolean,
    val chapterId: Int,
    val extend: String
) : Serializable {

    /**
     * Declared in the body, so equals, hashCode and copy ignore it.
     */
    var isSelected: Boolean = false

    var isEnable: Boolean = true

    constructor() : this(0, "", "", null, 0, "", 0, false, 0, "")
}
