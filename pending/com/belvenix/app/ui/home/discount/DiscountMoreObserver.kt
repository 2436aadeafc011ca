/*
 * Updates the view model's page, then forwards the discount resource to its subject.
 */
package com.belvenix.app.ui.home.discount

import md.Resource

import pc.DiscountPrivilegeInfo

internal class DiscountMoreObserver(
    private val model: DiscountViewModel
) : (Resource<DiscountPrivilegeInfo>) -> Unit {
    override fun invoke(resource: Resource<DiscountPrivilegeInfo>) {
        // Without data, the page resets to 0.
        model.page = resource.data?.nextPage ?: 0
        model.moreDiscountSubject.onNext(resource)
    }
}
