/*
 * Stores the selected sort type on the presenter, then refreshes the presenter so the new value
 * takes effect.
 */
package com.belvenix.app.ui.library

/**
 * 书籍排序弹窗排序变更
 */

internal class SortSelectedAction(
    private val fragment: LibraryFragment,
) : (Int) -> Unit {

    override fun invoke(sortType: Int) {
        fragment.presenter().apply {
            this.sortType = sortType
            refresh()
        }
    }
}
