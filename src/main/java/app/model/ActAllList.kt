package app.model

/**
 * List element type is unchecked, so callers must cast each item themselves.
 */
data class ActAllList (
val list: ArrayList<*>,
val nextId: Int
)
