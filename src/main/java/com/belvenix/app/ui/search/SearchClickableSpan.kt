/*
 * A ColorClickableSpan whose click does nothing; its color, highlight color and underline flag go
 * to the parent.
 */
package com.belvenix.app.ui.search

import android.view.View
import carousel.ColorClickableSpan

internal class SearchClickableSpan(
    color: Int,
    highlightColor: Int,
    underlined: Boolean,
) : ColorClickableSpan(color, highlightColor, underlined) {

    override fun onClick(widget: View) {

    }

}
