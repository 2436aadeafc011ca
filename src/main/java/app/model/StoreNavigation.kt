/*
 * One store navigation entry: title, url, icon, app link, section number and action string.
 */
package app.model

data class StoreNavigation(
    val title: String,
    val url: String,
    val icon: String,
    val appLink: String,
    val section: Int,
    val action: String
)
