package com.belvenix.app.ui.reader.drawable

import android.graphics.drawable.Drawable

/**
 * Supplies the drawable behind [ChapterUnlockDrawable]'s autoUnChecked property.
 */
internal class ChapterUnlockAutoUnCheckedDrawable(private val chapterUnlockDrawable: ChapterUnlockDrawable) :
    () -> Drawable {

    override fun invoke(): Drawable {
        return null!!
    }
}
