/*
 * Wraps one untyped list; instances are equal when list contents match.
 */
package app.model

data class Preference(val list : ArrayList<Any>)
