/*
 * Holds one banner entry as immutable String and Int properties.
 */
package app.model

data class Banner(
    val bannerId: String,
    val cover: String,
    val type: String,
    val bookId: Int,
    val url: String,
    val desc: String,
    val popPosition: String,
)
