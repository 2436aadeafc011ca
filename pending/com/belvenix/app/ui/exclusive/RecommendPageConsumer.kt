/*
 * Forwards each recommend page resource to recommendSubject on the view model, unchanged and
 * whatever its state.
 */
package com.belvenix.app.ui.exclusive

import model.RecommendPage
import resource.Resource

internal class RecommendPageConsumer(
    private val model: ExclusiveViewModel,
) : (Resource<RecommendPage>) -> Unit {
    override fun invoke(it: Resource<RecommendPage>) {
        model.recommendSubject.onNext(it)
    }
}
