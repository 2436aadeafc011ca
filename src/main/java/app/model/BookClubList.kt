/*
 * Wraps one untyped ArrayList, so its items may be of any type.
 */
package app.model

data class BookClubList(val list: ArrayList<Any>)
