/*
 * Immutable value joining a BookListInfo with an untyped list of covers.
 */
package app.model

data class LibraryListDetail (
    val bookListInfo: BookListInfo,
    val coverList: List<*>
)
