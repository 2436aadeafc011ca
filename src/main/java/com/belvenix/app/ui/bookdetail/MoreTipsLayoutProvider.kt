/*
 * Builds highlight parameters that place a tips view below the highlighted view, aligned to its
 * end edge, with a small margin offset.
 */
package com.belvenix.app.ui.bookdetail

import android.view.View
import com.android.billingclient.api.c0_2
import com.google.android.gms.ads.internal.overlay.g
import highlight.Constraints
import highlight.HighlightParameter

class MoreTipsLayoutProvider(private val highlightView: View,
                             private val view: View
) : () -> HighlightParameter {
    override fun invoke(): HighlightParameter {
        return HighlightParameter().apply {
            highLightView = highlightView
            tipsView = view
            // The default constraints are cleared so that only the top-to-bottom and end-to-end
            // pair applies.
            constraints.clear()
            constraints.addAll(Constraints.TopToBottomOfHighlight.plus(Constraints.EndToEndOfHighlight))
            marginOffset = g(
                c0_2.d(3).toInt(),
                c0_2.d(-2).toInt(),
                9
            )
        }
    }
}
