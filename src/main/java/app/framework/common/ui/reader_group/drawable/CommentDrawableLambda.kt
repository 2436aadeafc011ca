/*
 * Wraps the owner's comment drawable in a no-argument function that reads the property anew on
 * every call.
 */
package app.framework.common.ui.reader_group.drawable

import android.graphics.drawable.Drawable
import com.welvano.app.drawable.ChapterEndGiftAndCommentDrawable

internal class CommentDrawableLambda(
  private val owner: ChapterEndGiftAndCommentDrawable
) : () -> Drawable {
  override fun invoke(): Drawable {
    return owner.commentDrawable
  }
}
