/*
 * A single-method callback for link taps; implementers receive the tapped address.
 */
package com.belvenix.app.ui.bookdetail

/** A tap on a link in a text (the terms or an author's link): [url] is the link's address. */
interface LinkClickListener {
    fun onLinkClick(url: String)
}
