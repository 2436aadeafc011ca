/*
 * A plain class, not a data class, so equality compares references.
 */
package app.model

class TaskFinishNotice(
    val timestamp: Long,
    val message: String,
    val success: Boolean,
    val finishIds: List<Any?>
)
