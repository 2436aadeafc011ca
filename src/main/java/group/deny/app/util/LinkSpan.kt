/*
 * A clickable span for one link token: a tap hands the token's value to whatever listener the
 * parser holds at that moment, then records the click for analytics.
 */
package group.deny.app.util

import android.view.View
import carousel.ColorClickableSpan
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

internal class LinkSpan(
    private val parser: RichTextParser,
    private val token: Token,
    position: Int,
    normalColor: Int,
    pressedColor: Int
) : ColorClickableSpan(normalColor, pressedColor, true) {

    override fun onClick(widget: View) {
        parser.listener?.onLinkClick(token.value)
        SensorsDataAutoTrackHelper.trackViewOnClick(widget)
    }
}
