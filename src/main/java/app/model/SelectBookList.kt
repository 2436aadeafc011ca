/*
 * Holds a single untyped list, so callers filter elements by type before use.
 */
package app.model

data class SelectBookList(
    val list: ArrayList<*>
)
