/*
 * Wraps a ChapterEndCommentListDrawable as a zero-argument function object declared to return a
 * String.
 */
package app.framework.common.ui.reader_group.drawable

import com.welvano.app.drawable.ChapterEndCommentListDrawable

internal class ChapterEndCommentListDrawableViewAllStr2(
    private val drawable: ChapterEndCommentListDrawable
) : () -> String {
    override fun invoke(): String {
        throw NullPointerException()
    }
}
