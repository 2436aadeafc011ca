/*
 * Holds the content, image, link and title strings that make up a share.
 */
package app.model

data class ShareInfo (
 val content: String,
 val img: String,
 val link: String,
 val title: String
)
