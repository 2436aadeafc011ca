/*
 * Links an id and a bookId to a deepLink string; every field is required.
 */
package app.model

data class KolInfo(
    val id: Int,
    val bookId: Int,
    val deepLink: String
)
