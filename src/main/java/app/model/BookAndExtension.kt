/*
 * Pairs a Book and a BookExtension as one immutable value.
 */
package app.model

data class BookAndExtension(val book: Book, val extension: BookExtension)
