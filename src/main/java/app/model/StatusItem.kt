/*
 * Pairs an integer status id with its name.
 */
package app.model

data class StatusItem(
    val statusId: Int,
    val statusName: String

)
