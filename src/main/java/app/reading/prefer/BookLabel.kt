/*
 * Holds one titled group of tag items as a list of Item.
 */
package app.reading.prefer

data class BookLabel(val item: ArrayList<Item>, val title: String)
