package app.model

/**
 * Defaults let callers omit score, totalPv and vipBookLabel; totalPv defaults to the string "0".
 */
data class BookDetailTopBook(
    val vert: String,
    val id: Int,
    val score: Float = 0F,
    val totalPv: String = "0",
    val vipBookLabel: Int = 0
)
