/*
 * Puts a loaded rank list into one section of the view model. That section gets the new books and
 * updated tag flags, and the rebuilt section list goes to setSections.
 */
package com.belvenix.app.ui.exclusive

import model.BookInfo
import model.DiscountPrivilegeInfo

internal class RankListApply(
    private val model: ExclusiveViewModel,
    private val index: Int,
    private val rankId: Int,
) : (List<BookInfo>) -> Unit {
    override fun invoke(it: List<BookInfo>) {
        val newSections = model.sections.mapIndexed { index, discountPrivilegeInfo ->
            if (index == this.index) {
                return@mapIndexed discountPrivilegeInfo.copy(
                    tags = discountPrivilegeInfo.tags.map {
                        // The tags are changed in place. With rankId 4, only the tag with id 4
                        // stays selected.
                        it.apply {
                            selected = rankId == it.id
                        }
                    },
                    books = it
                )
            }
            return@mapIndexed discountPrivilegeInfo
        }
        model.setSections(newSections as ArrayList<DiscountPrivilegeInfo>)
    }
}
