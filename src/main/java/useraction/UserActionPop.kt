package useraction

/**
 * actions holds each event's popup detail, keyed by the event name ("enter", "exit", ...).
 */
data class UserActionPop(
    val runtime: Boolean,
    val actions: Map<String, UserActionPopActionDetail>
)
