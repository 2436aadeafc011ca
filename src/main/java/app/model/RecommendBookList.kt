/*
 * Book list data, where cover may be null, totalPv is text and sourceTotalPv is an Int.
 */
package app.model

import com.elritix.domain.model.Image

data class RecommendBookList(
    val id: Int,
    val title: String,
    val subclassName: List<Any>,
    val cover: Image?,
    val sourceTotalPv: Int,
    val totalPv: String,
    val bookListViewCount: Int,
    val type: Int
)
