/*
 * Builds a view binding for the ranking title layout through a function object nested in an
 * abstract FrameLayout.
 */
package com.belvenix.app.ui.ranking.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.RankingTitleItemBinding
import dmw.mangacat.app.R

/**
 * Only subclasses can call this constructor, and it passes no attribute set and a zero default
 * style to FrameLayout.
 */
abstract class RankingTitleItem protected constructor(
    context: Context,
) : FrameLayout(context, null, 0) {
    /**
     * Inflating with a null root drops the root element's layout_ attributes.
     */
    private class BindingInit(private val context: Context, private val item: RankingTitleItem) : () -> RankingTitleItemBinding {
        override operator fun invoke(): RankingTitleItemBinding {
            // Each call inflates a new, detached view hierarchy and returns a new binding for it.
            return RankingTitleItemBinding.bind(
                LayoutInflater.from(context).inflate(R.layout.item_ranking_title, null, false)
            )
        }
    }
}
