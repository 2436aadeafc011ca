/*
 * One page of untyped data with totals, an optional next page number or token, and KolInfo.
 */
package app.model

data class Pagination(
    val data: List<Any>,
    val total: Int,
    val next: Int?,
    val nextToken: String?,
    val allTotal: Int?,
    val kolInfo: KolInfo?
)
