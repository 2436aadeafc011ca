/*
 * A predicate that ignores the state it receives and passes only while the view model has a
 * current bookmark set.
 */
package app.framework.common.ui.reader_group

import te.CostBookState

/**
 * ViewModel の currentBookmark が設定済みかチェック
 */
internal class BookmarkEnabledFilter(
    private val fragment: WelvaNoFragment
) : (CostBookState) -> Boolean {

    override fun invoke(request: CostBookState): Boolean {
        return fragment.viewModel.currentBookmark != null
    }
}
