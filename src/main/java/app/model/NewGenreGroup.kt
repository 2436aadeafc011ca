/*
 * Immutable data class grouping a list of NewGenreItem values under one title string.
 */
package app.model

data class NewGenreGroup(
    val items: List<NewGenreItem>,
    val title: String,
)
