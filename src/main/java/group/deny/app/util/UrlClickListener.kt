/*
 * Bridges link taps to openLink, so a URL handler can act as a ChapterEndListener.
 */
package group.deny.app.util

/** Told when a link in a text is clicked ([openLink]); as a rich text's listener it gets each link's value. */
interface UrlClickListener : ChapterEndListener {
    fun openLink(url: String)

    override fun onLinkClick(value: String) = openLink(value)
}
