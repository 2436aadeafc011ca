/*
 * Keeps only bookmarks whose chapterId equals the view model's current chapter id, which is looked
 * up again for each bookmark; the order is kept.
 */
package app.framework.common.ui.reader_group

import app.model.Bookmark

/**
 * 現在のチャプターに属するブックマークのみを抽出
 */
internal class BookmarkChapterFilter(
    private val fragment: WelvaNoFragment
) : (List<Bookmark>) -> List<Bookmark> {

    override fun invoke(bookmarks: List<Bookmark>): List<Bookmark> {
        return bookmarks.filter { it.chapterId == fragment.viewModel.currentChapter().chapterId }
    }
}
