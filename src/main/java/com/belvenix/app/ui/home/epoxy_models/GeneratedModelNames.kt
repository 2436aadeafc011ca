/*
 * Maps the generated underscore names of the three load-more footer models onto the handwritten
 * classes. Adds builders that create a footer, configure it in the block and add it to a
 * ModelCollector.
 */
package com.belvenix.app.ui.home.epoxy_models

import com.airbnb.epoxy.ModelCollector

// The load-more footer models under the generated names the controllers use.
typealias LoadMoreEndedItemModel_ = LoadMoreEndedItemModel
typealias LoadMoreFailedItemModel_ = LoadMoreFailedItemModel
typealias LoadMoreViewItemModel_ = LoadMoreViewItemModel

// The builders the controllers add the footers with: the block sets the model (its id), then the
// model is added to the collector.
fun ModelCollector.loadMoreEndedItem(builder: LoadMoreEndedItemModel.() -> Unit) {
    // The block runs before add, and Epoxy requires the id at that point, so the block must set
    // it.
    add(LoadMoreEndedItemModel().apply(builder))
}

fun ModelCollector.loadMoreFailedItem(builder: LoadMoreFailedItemModel.() -> Unit) {
    add(LoadMoreFailedItemModel().apply(builder))
}

fun ModelCollector.loadMoreViewItem(builder: LoadMoreViewItemModel.() -> Unit) {
    add(LoadMoreViewItemModel().apply(builder))
}
