/*
 * Single-method listener, so a lambda can implement it; onItemClick routes a lone book through
 * invoke with the recommend, position id and data left null.
 */
package listener

/**
 * Told when a book in a list is tapped: the book (or its id), the recommend block it sits in, the
 * position id of the block and the tracking data; parts a list does not have are null.
 */
fun interface BookClickListener {
    operator fun invoke(book: Any?, recommend: Any?, posId: Any?, data: Any?)

    /** A tap on [book] alone. */
    fun onItemClick(book: Any?) = invoke(book, null, null, null)
}
