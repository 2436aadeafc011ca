package group.deny.app.util

/** Told when a link in a text is clicked. Written from its callers. */
interface UrlClickListener {
    fun openLink(url: String)
}
