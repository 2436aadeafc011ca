/*
 * Holds one class by id and name; isChecked is mutable, so its state changes in place.
 */
package app.reading.prefer

data class Prefer(val classId: Int, val className: String, var isChecked: Int)
