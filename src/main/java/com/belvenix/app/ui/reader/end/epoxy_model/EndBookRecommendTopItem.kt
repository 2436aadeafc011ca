/*
 * Binds one recommended book's cover card. It loads the vertical cover image and, when the book is
 * selected, gives the card an accent background and an elevation of 10; otherwise the card is
 * white with no elevation. Tapping the card hands this model to an ItemClickDispatcher along with
 * the value 17.
 */
package com.belvenix.app.ui.reader.end.epoxy_model

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import app.framework.common.ui.reader_group.JsonWriteHelper
import app.binding.CoverCardBinding
import com.bumptech.glide.Glide
import com.belvenix.app.ui.home.epoxy_models.ItemClickDispatcher
import com.belvenix.app.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import dmw.mangacat.app.R
import app.model.EndPageBook
import image.CoverImageTransform

abstract class EndBookRecommendTopItem : ViewBindingEpoxyModelWithHolder<CoverCardBinding>() {
	lateinit var endPageBook: EndPageBook
	lateinit var listener: () -> Unit

	override fun CoverCardBinding.bind() {
		val requestManager = Glide.with(cover)
		val image = endPageBook.cover
		requestManager.load(image?.vert)
			.transition(CoverImageTransform.create())
			.apply(JsonWriteHelper.requestOptionsFor(R.drawable.place_holder_cover).error(R.drawable.default_cover))
			.into(cover)
		// Elevation and color both follow selected, so on rebind a card that became selected is
		// raised and tinted, and one that lost it is flattened and white again.
		val selectedElevation: Float = if (endPageBook.selected) 10f else 0f
		val card: CardView = cardView
		card.cardElevation = selectedElevation
		card.setCardBackgroundColor(
			if (endPageBook.selected) {
				ContextCompat.getColor(card.context, R.color.colorAccent)
			} else {
				ContextCompat.getColor(card.context, R.color.white)
			}
		)
		root.setOnClickListener(ItemClickDispatcher(this@EndBookRecommendTopItem, 17))
	}
}
