/*
 * Routes a bookmark loading state to the fragment's bookmark list. On success the data goes into
 * the adapter and content is shown. Loading and empty switch the state helper. An error shows a
 * toast built from the error message and code.
 */
package app.framework.common.ui.reader_group

import group.deny.app.util.ToastUtils
import te.CostBookState
import te.EmptyState
import te.ErrorState2
import te.LoadingState2
import te.SuccessState
import app.model.Bookmark
import app.book.dao.AppUtils

/**
 * ブックマーク読み込み状態の変更時の処理
 * - SUCCESS: データを表示
 * - LOADING: ローディング表示
 * - EMPTY: 空表示
 * - ERROR: エラーメッセージ表示
 */
internal class BookmarkStateHandler(
    private val fragment: WelvaNoFragment
) : (CostBookState) -> Unit {

    override fun invoke(request: CostBookState) {
        when (val state = request.state) {
            SuccessState -> {
                // The data is cast unchecked, and a null value is passed on to setNewData as it
                // is.
                fragment.mBookmarkAdapter.setNewData(
                    request.data as List<Bookmark?>?
                )
                fragment.mBookmarkStateHelper.showContent()
            }

            LoadingState2 -> {
                fragment.mBookmarkStateHelper.showLoading()
            }

            EmptyState -> {
                fragment.mBookmarkStateHelper.showEmpty()
            }

            is ErrorState2 -> {
                // On error the state helper's view is left as it was, and only a toast is shown.
                val hint = AppUtils.getErrorHint(
                    fragment.requireContext(),
                    state.errorMessage,
                    state.errorCode
                )
                ToastUtils.showToast(fragment.requireContext(), hint)
            }
        }
    }
}
