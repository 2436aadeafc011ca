package app.book.model

/** A book status to filter by (id 0 stands for all). */
data class StatusFilterOption(val id: Int, val name: String)
