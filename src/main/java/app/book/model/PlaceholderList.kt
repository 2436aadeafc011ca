/*
 * Wraps an ArrayList of strings; the reference is fixed, but the list itself stays mutable.
 */
package app.book.model

import java.util.ArrayList

data class PlaceholderList(
    val list: ArrayList<String>
)
