/*
 * Wraps a recommend page in a Resource. A page with no items becomes Empty with null data; any
 * other page becomes SuccessStatus carrying the page.
 */
package com.belvenix.app.ui.exclusive

import model.RecommendPage
import resource.Resource
import resource.ResourceState

internal object RecommendPageMapper : (RecommendPage) -> Resource<RecommendPage> {
    override fun invoke(page: RecommendPage): Resource<RecommendPage> {
        if (page.items.isEmpty()) {
            return Resource(ResourceState.Empty, null)
        }
        return Resource(ResourceState.SuccessStatus, page)
    }

}
