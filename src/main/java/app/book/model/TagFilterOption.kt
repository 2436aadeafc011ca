package app.book.model

/** A tag to filter by, with the number of books that carry it. */
data class TagFilterOption(val name: String, val bookNum: Int)
