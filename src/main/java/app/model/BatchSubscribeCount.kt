/*
 * Pairs an untyped, mutable list of items with a separate Int total.
 */
package app.model

data class BatchSubscribeCount(val data: ArrayList<Any>, val total: Int)
