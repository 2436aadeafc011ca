/*
 * Passes bookmark position ids to the reader page view only when the current chapter item is a
 * ContentPageProvider; otherwise the ids are dropped.
 */
package app.framework.common.ui.reader_group

import app.reader.page.ContentPageProvider

/**
 * ブックマーク表示を更新
 */
internal class BookmarkMarksUpdater(
    private val fragment: WelvaNoFragment
) : (List<Int>) -> Unit {

    override fun invoke(ids: List<Int>) {
        // ブックマーク表示（読み込んだ bookmark ids をビューに渡す）
        if (fragment.binding.readerPageView.mCurrentChapterItem is ContentPageProvider) {
            fragment.binding.readerPageView.showBookmarks(ids)
        }
    }
}
