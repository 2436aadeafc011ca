/*
 * Maps the generated model name onto BookMoreListItemModel. Adds a builder that configures a row
 * in the block and then adds it.
 */
package com.belvenix.app.ui.home.more

import com.airbnb.epoxy.ModelCollector

// The generated model names the controllers use are the models written here.
typealias BookMoreListItemModel_ = BookMoreListItemModel

// The builder the "more" list adds its rows with: the block sets the model, then it is added.
fun ModelCollector.bookMoreListItem(builder: BookMoreListItemModel.() -> Unit) {
    add(BookMoreListItemModel().apply(builder))
}
