/*
 * Pairs a type and name with an untyped ArrayList of data entries.
 */
package app.model

data class TopRanking(val type: String, val name: String, val data: ArrayList<Any>)
