/*
 * Binds the end page's gift, vote and share buttons, each to a GiftShareClickListener that holds
 * this model and the button's index 0, 1 or 2.
 */
package com.belvenix.app.ui.reader.end.epoxy_model

import app.binding.EndBookActionsBinding
import com.belvenix.app.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder

abstract class EndBookGiftShareItem : ViewBindingEpoxyModelWithHolder<EndBookActionsBinding>() {
	/**
	 * JvmField exposes the stored listener as a plain field, which stays null until something sets
	 * it.
	 */
	@JvmField
	var clickListener: ((Int) -> Unit)? = null

	/** The same as [clickListener], under the name the button listener reads it by (no listener: nothing). */
	var listener: (Int) -> Unit
		get() = clickListener ?: {}
		set(value) {
			clickListener = value
		}

	override fun EndBookActionsBinding.bind() {
		endBookSendGift.setOnClickListener(GiftShareClickListener(this@EndBookGiftShareItem, 0))
		val voteListener = GiftShareClickListener(this@EndBookGiftShareItem, 1)
		endBookVote.setOnClickListener(voteListener)
		val shareListener = GiftShareClickListener(this@EndBookGiftShareItem, 2)
		endBookShare.setOnClickListener(shareListener)
	}
}
