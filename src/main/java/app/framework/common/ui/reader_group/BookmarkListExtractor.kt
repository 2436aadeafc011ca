/*
 * Returns the state's data as a bookmark list, or a new empty ArrayList when the data is null; the
 * element type is cast unchecked.
 */
package app.framework.common.ui.reader_group

import te.CostBookState
import app.model.Bookmark

/**
 * ブックマークデータを安全に抽出
 */
internal object BookmarkListExtractor : (CostBookState) -> List<Bookmark> {
    override fun invoke(request: CostBookState): List<Bookmark> {
        @Suppress("UNCHECKED_CAST")
        return request.data as List<Bookmark>? ?: arrayListOf()
    }
}
