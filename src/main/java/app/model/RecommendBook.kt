/*
 * Recommended book data, where cover may be null and totalPv is a string.
 */
package app.model

import com.elritix.domain.model.Image

data class RecommendBook(
    val id: Int,
    val name: String,
    val intro: String,
    val readBookText: String,
    val cover: Image?,
    val totalPv: String,
    val traceId: String
)
