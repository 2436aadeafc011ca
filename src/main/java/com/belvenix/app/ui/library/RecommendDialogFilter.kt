/*
 * Accepts a Recommend only when its data is not empty.
 */
package com.belvenix.app.ui.library

import app.model.Recommend

object RecommendDialogFilter : (Recommend) -> Boolean {

    override fun invoke(recommend: Recommend): Boolean = !recommend.data.isEmpty()
}
