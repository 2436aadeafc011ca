package app.core.base.data.model

/** One VIP privilege as the privilege pages list it: its picture, title and description. */
data class PrivilegeItem(
    val imageRes: Int,
    val imageUrl: String,
    val title: String,
    val description: String
)
