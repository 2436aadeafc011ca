/*
 * Wraps a single ListDetail value under the property list.
 */
package app.model

data class BookListDetail(val list: ListDetail)
