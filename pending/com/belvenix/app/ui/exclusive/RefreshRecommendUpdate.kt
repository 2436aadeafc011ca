/*
 * Applies a refreshed recommend section to the view model's section at index. New books replace
 * the old ones, while an empty result flags the section EMPTY and also reports an error.
 */
package com.belvenix.app.ui.exclusive

import com.elritix.domain.model.State
import model.DiscountPrivilegeInfo
import resource.Resource
import resource.ResourceState

internal class RefreshRecommendUpdate(
    private val model: ExclusiveViewModel,
    private val index: Int,
) : (DiscountPrivilegeInfo) -> Unit {
    override fun invoke(page: DiscountPrivilegeInfo) {
        if (page.books.isNotEmpty()) {
            val newSections = model.sections.mapIndexed { index, discountPrivilegeInfo ->
                if (index == this.index) {
                    // copy keeps the old section's tags and state and swaps only the books.
                    return@mapIndexed discountPrivilegeInfo.copy(books = page.books)
                }
                return@mapIndexed discountPrivilegeInfo
            }
            model.setSections(newSections as ArrayList<DiscountPrivilegeInfo>)
        } else {
            val newSections = model.sections.mapIndexed { index, discountPrivilegeInfo ->
                if (index == this.index) {
                    // This branch mutates the existing section object rather than copying it.
                    return@mapIndexed discountPrivilegeInfo.apply {
                        state = State.EMPTY
                    }
                }
                return@mapIndexed discountPrivilegeInfo
            }
            model.setSections(newSections as ArrayList<DiscountPrivilegeInfo>)
            // The error has code -5 and an empty description, and it is sent after the sections
            // are updated.
            model.errorSubject.onNext(Resource(ResourceState.ErrorStatus(-5, ""), null))
        }
    }
}
