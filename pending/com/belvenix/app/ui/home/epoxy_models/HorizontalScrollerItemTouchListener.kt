/*
 * Factory function that returns a fresh HomeItemClickListener on every invoke, for the horizontal
 * scroller row.
 */
package com.belvenix.app.ui.home.epoxy_models

internal class HorizontalScrollerItemTouchListener(
    private val scroller: HorizontalScroller,
) : () -> HomeItemClickListener {

    override fun invoke(): HomeItemClickListener = HomeItemClickListener()

}
