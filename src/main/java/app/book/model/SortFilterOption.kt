package app.book.model

/** A sort order: its id, the code sent to the server and the text shown. */
data class SortFilterOption(val id: Int, val code: String, val title: String) {
    /** [title] under the name the tag page's filter uses. */
    val label: String get() = title
}
