package com.belvenix.app.ui.reader.drawable

import android.graphics.drawable.Drawable

/**
 * Supplies the drawable behind [ChapterUnlockDrawable]'s voucherDrawable property.
 */
internal class ChapterUnlockVoucherDrawable(private val chapterUnlockDrawable: ChapterUnlockDrawable) :
    () -> Drawable {

    override fun invoke(): Drawable {
        return null!!
    }
}
