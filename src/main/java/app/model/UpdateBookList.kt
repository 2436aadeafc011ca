/*
 * A title with a star-projected list; its elements read as Any? and none can be added.
 */
package app.model

data class UpdateBookList(val title: String, val list: ArrayList<*>)
