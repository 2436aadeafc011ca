/*
 * Maps bookmarks to their chapterPosition values in list order, then passes that list to g0_2.F
 * for the result.
 */
package app.framework.common.ui.reader_group

import app.model.Bookmark

/**
 * ブックマークから位置IDを抽出
 */
internal object BookmarkIdMapper : (List<Bookmark>) -> List<Int> {
    override fun invoke(bookmarks: List<Bookmark>): List<Int> {
        return kotlin.collections.g0_2.F(bookmarks.map { it.chapterPosition })
    }
}
