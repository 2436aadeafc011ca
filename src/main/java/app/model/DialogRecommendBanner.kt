/*
 * Three banner strings (link, title, image URL), compared by value.
 */
package app.model

data class DialogRecommendBanner(
        val url: String,
        val title: String,
        val imageUrl: String
)
