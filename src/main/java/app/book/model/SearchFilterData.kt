package app.book.model

/**
 * The choices of the search and tag filters, mapped from SearchFilterModel: tags, book statuses,
 * sort orders and VIP-book options, each in the server's order.
 */
data class SearchFilterData(
    val tags: List<TagFilterOption>,
    val statuses: List<StatusFilterOption>,
    val sorts: List<SortFilterOption>,
    val vipBooks: List<IsVipBook>
) {
    /** [statuses] under the name the tag page's filter uses. */
    val statusOptions: List<StatusFilterOption> get() = statuses

    /** [sorts] under the name the tag page's filter uses. */
    val sortOptions: List<SortFilterOption> get() = sorts
}
