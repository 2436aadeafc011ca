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
) {
    /** A book of a list without a score: its cover, id, reads and VIP label. */
    constructor(cover: String, bookId: Int, pv: String, vipBookLabel: Int = 0) :
        this(cover, bookId, 0F, pv, vipBookLabel)
}
