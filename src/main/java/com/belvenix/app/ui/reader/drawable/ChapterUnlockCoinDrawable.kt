package com.belvenix.app.ui.reader.drawable

import android.graphics.drawable.Drawable

/**
 * Supplies the drawable behind [ChapterUnlockDrawable]'s coinDrawable property.
 */
internal class ChapterUnlockCoinDrawable(private val chapterUnlockDrawable: ChapterUnlockDrawable) :
    () -> Drawable {

    override fun invoke(): Drawable {
        return null!!
    }
}
