/*
 * Wraps a single list whose entries can be of any type, so callers must check them.
 */
package app.model

data class ReminderBookList(
    val list: ArrayList<Any>
)
