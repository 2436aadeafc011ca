/*
 * Accepts every reservation page result, so any filter that uses it lets all results through.
 */
package app.framework.common.ui.reader_group

import pc.PaginationResult
import pc.ReserveChapter

internal object ReserveChapterFilter : (PaginationResult<ReserveChapter>) -> Boolean {

    override fun invoke(result: PaginationResult<ReserveChapter>): Boolean {
        return true
    }
}
