package app.model

/**
 * One page of the activity centre: its activities and the id the next page starts from.
 */
data class ActAllList (
val list: ArrayList<ActAll>,
val nextId: Int
)
