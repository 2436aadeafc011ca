/*
 * Declares the one callback; UrlClickListener implements it by forwarding to openLink.
 */
package group.deny.app.util

/** Told when a link in parsed rich text is tapped, with the link's value. */
interface ChapterEndListener {
    fun onLinkClick(value: String)
}
