/*
 * Says whether a device is bound, along with its token string.
 */
package app.model

data class BindDevice(
    val isBound: Boolean,
    val token: String
)
