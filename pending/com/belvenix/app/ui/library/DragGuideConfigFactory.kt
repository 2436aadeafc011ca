/*
 * Builds the highlight config for the library's drag guide. It targets the card held in
 * lighterView, uses the drag long-click guide layout, and sets a rounded-rect shape, radius,
 * stroke width, constraints and margin offset.
 */
package com.belvenix.app.ui.library

import androidx.cardview.widget.CardView
import com.android.billingclient.api.c0_2
import com.google.android.gms.ads.internal.overlay.g
import dmw.mangacat.app.R
import group.deny.highlight.shape.RoundRectShape
import guide.GuideConfig
import guide.GuideConstraints
import kotlin.jvm.internal.Ref

/**
 * 藏书页面拖拽引导的高亮配置
 */
internal class DragGuideConfigFactory(
    private val lighterView: Ref.ObjectRef<CardView?>
) : () -> GuideConfig {

    override fun invoke(): GuideConfig {
        val config = GuideConfig()
        // lighterView.element must already hold the card when this runs, because !! throws
        // NullPointerException on null.
        config.view = lighterView.element!!
        config.layoutRes = R.layout.layout_library_drag_long_click_guide

        val radius = c0_2.d(8f)
        config.highlightShape = RoundRectShape(radius, radius, 0f)
        config.radius = c0_2.d(2.5f)
        config.strokeWidth = c0_2.d(1.5f)

        config.constraints.apply {
            // Clearing first leaves the list holding only the built DEFAULT constraints, whatever
            // GuideConfig started with.
            clear()
            addAll(
                GuideConstraints.builder
                    .build(
                        GuideConstraints.DEFAULT,
                    )
            )
        }

        config.marginOffset = g(c0_2.d(4).toInt(), 0, 13)
        return config
    }
}
