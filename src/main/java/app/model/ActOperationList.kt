/*
 * Holds a list of operation entries of any type with their total count.
 */
package app.model

data class ActOperationList (
val list: ArrayList<*>,
val total: Int
)
