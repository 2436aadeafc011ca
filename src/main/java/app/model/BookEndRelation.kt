/*
 * Holds one book entry as an immutable value; totalPv is text while sourceTotalPv is an Int.
 */
package app.model

data class BookEndRelation(
    val relationBookId: String,
    val deepLink: String,
    val bookName: String,
    val bookStatus: Int,
    val totalPv: String,
    val sourceTotalPv: Int,
    val title: String,
    val copyWriting: String
)
