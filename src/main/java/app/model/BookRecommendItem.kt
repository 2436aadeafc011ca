/*
 * Immutable record mixing book fields with event and prize fields, compared by value across all
 * twenty parameters.
 */
package app.model

import com.elritix.domain.model.Image

/**
 * Only cover is nullable, and the last five parameters default to an empty string, false or zero.
 */
data class BookRecommendItem(
    val type: Int,
    val id: Int,
    val eventId: Int,
    val prizeId: Int,
    val prizeValue: Int,
    val freeEndTime: Long,
    val freeTimeLimit: Int,
    val name: String,
    val cover: Image?,
    val score: Float,
    val status: Int,
    val bookStatusName: String,
    val className: String,
    val receiveMethod: Int,
    val receiveStatus: Int,
    val typeTitle: String = "",
    val added: Boolean = false,
    val clamed: Boolean = false,
    val bindChapter: Int = 0,
    val domainType: Int = 0
)
