/*
 * Pairs a book topic, which may be null, with an untyped book list.
 */
package app.model

data class BookTopicList (
    val bookTopic: BookTopic?,
    val bookList: ArrayList<*>
)
