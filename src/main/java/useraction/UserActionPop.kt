package useraction

/**
 * Both maps are untyped (star-projected), so readers must cast keys and values themselves.
 */
data class UserActionPop(
    val runtime: Boolean,
    val actions: Map<*, *>
)
