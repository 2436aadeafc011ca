package domain

/**
 * When a user-action dialog was last shown: the dialog id, the show time in epoch seconds (0 when
 * never shown) and whether its float dialog was closed. Written from its callers.
 */
data class UserActionShowTime(
    val id: Int,
    val lastShowTime: Int,
    val floatDialogClose: Boolean,
)
