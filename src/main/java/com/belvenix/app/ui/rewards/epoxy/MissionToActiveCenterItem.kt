/*
 * Inflates and attaches a single row the first time binding is read. bind puts an
 * ItemClickDispatcher, built with this view and action id 24, on the layout root.
 */
package com.belvenix.app.ui.rewards.epoxy

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.SimpleRootBinding
import com.belvenix.app.ui.home.epoxy_models.ItemClickDispatcher
import dmw.mangacat.app.R

class MissionToActiveCenterItem(context: Context) : FrameLayout(context, null, 0) {
    companion object {
        const val VIEW_TYPE = 0
    }

    var toActiveCenterListener: (() -> Unit)? = null

    private val binding: SimpleRootBinding by lazy {
        val view =
            LayoutInflater.from(context)
                .inflate(R.layout.item_mission_to_active_center_layout, this, false)
        addView(view)
        SimpleRootBinding.bind(view)
    }

    /**
     * Each call replaces the root's click listener with a new dispatcher.
     */
    fun bind() {
        binding.root.setOnClickListener(
            ItemClickDispatcher(
                this,
                24
            )
        )
    }
}
