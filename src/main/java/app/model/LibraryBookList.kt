/*
 * Wraps a mutable ArrayList of CloudShelf entries as one value.
 */
package app.model

data class LibraryBookList(
    val list: ArrayList<CloudShelf>
)
