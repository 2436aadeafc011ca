/*
 * Stores the selected filter type on the presenter, then refreshes the presenter so the new value
 * takes effect.
 */
package com.belvenix.app.ui.library

/**
 * 书籍筛选弹窗筛选变更
 */
internal class FilterSelectedAction(
    private val fragment: LibraryFragment,
) : (Int) -> Unit {

    override fun invoke(filterType: Int) {
        fragment.presenter().apply {
            this.filterType = filterType
            refresh()
        }
    }
}
