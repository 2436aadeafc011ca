/*
 * Wraps a ChapterEndCommentListDrawable as a zero-argument function object declared to return a
 * Float.
 */
package app.framework.common.ui.reader_group.drawable

import com.welvano.app.drawable.ChapterEndCommentListDrawable

internal class ChapterEndCommentListDrawableTextHeight2(
    private val drawable: ChapterEndCommentListDrawable
) : () -> Float {
    override fun invoke(): Float {
        throw NullPointerException()
    }
}
