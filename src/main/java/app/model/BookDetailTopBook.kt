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
    /** A book of a list without a score or rank: its cover, id and reads. */
    constructor(cover: String, bookId: Int, pv: String) : this(cover, bookId, 0F, pv)

    /** A top book as the book page builds it: cover, id, total views and its rank. */
    constructor(cover: String, id: Int, totalPv: String, rank: Int) : this(vert = cover, id = id, totalPv = totalPv) {
        this.rank = rank
    }

    /** The book's place in the list it was picked from (0 when not given). */
    var rank: Int = 0
}
