/*
 * An Epoxy builder that configures a DialogSixItemModel_ in the block and adds it to the
 * controller.
 */
package com.belvenix.app.ui.library.dialog

import com.airbnb.epoxy.EpoxyController

/** Builds a [DialogSixItemModel_] with [modelInitializer] and adds it to this controller. */
inline fun EpoxyController.dialogSixItem(modelInitializer: DialogSixItemModel_.() -> Unit) {
    DialogSixItemModel_().apply(modelInitializer).addTo(this)
}
