/*
 * Epoxy model for a prize row that loads prize.icon into the icon view with Glide. prize is
 * lateinit, so it must be assigned before binding.
 */
package com.belvenix.app.ui.rewards.dialog

import app.binding.PrizeItemBinding
import com.bumptech.glide.Glide
import com.belvenix.app.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import app.model.PrizeItem

abstract class PrizeViewItem : ViewBindingEpoxyModelWithHolder<PrizeItemBinding>() {

    lateinit var prize : PrizeItem
    
    override fun PrizeItemBinding.bind() {
        Glide.with(prizeIcon)
            .load(prize.icon)
            .into(prizeIcon)
    }

}
