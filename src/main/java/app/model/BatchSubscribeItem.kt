/*
 * Immutable value pairing a count and integer discount with its description text.
 */
package app.model

data class BatchSubscribeItem(val count: Int, val discount: Int, val discountDesc: String)
