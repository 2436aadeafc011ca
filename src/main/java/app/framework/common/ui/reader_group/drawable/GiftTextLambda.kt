/*
 * Wraps the owner's gift text in a no-argument function that rereads it on each call.
 */
package app.framework.common.ui.reader_group.drawable

import com.welvano.app.drawable.ChapterEndGiftAndCommentDrawable

internal class GiftTextLambda(
  private val owner: ChapterEndGiftAndCommentDrawable
) : () -> String {
  override fun invoke(): String {
    return owner.giftText
  }
}
