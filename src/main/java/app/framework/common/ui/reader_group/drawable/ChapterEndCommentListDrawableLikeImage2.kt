/*
 * Wraps a ChapterEndCommentListDrawable as a zero-argument function object whose declared result
 * type is Drawable.
 */
package app.framework.common.ui.reader_group.drawable

import android.graphics.drawable.Drawable
import com.welvano.app.drawable.ChapterEndCommentListDrawable

internal class ChapterEndCommentListDrawableLikeImage2(
    private val drawable: ChapterEndCommentListDrawable
) : () -> Drawable {
    override fun invoke(): Drawable {
        throw NullPointerException()
    }
}
