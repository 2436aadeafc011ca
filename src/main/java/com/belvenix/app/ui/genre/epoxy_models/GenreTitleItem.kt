/*
 * Epoxy model that shows a genre group's title in the item_title layout; group must be set before
 * binding because bind reads it.
 */
package com.belvenix.app.ui.genre.epoxy_models

import app.binding.ItemTitleBinding
import app.model.NewGenreGroup
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.belvenix.app.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import dmw.mangacat.app.R

@EpoxyModelClass(layout = R.layout.item_title)
abstract class GenreTitleItem : ViewBindingEpoxyModelWithHolder<ItemTitleBinding>() {

    override fun ItemTitleBinding.bind() {
        itemTitle.text = group.title
    }

    @EpoxyAttribute
    lateinit var group: NewGenreGroup
}
