/*
 * Declares what a gift-and-comment end drawing must supply: one drawable and one label for each
 * button, which subclasses provide and draw.
 */
package com.welvano.app.drawable

import android.graphics.drawable.Drawable

/**
 * The gift and comment buttons drawn at a chapter's end; the page view only holds it. Each button
 * is an icon with its label, which the reader reads lazily through its lambdas.
 */
abstract class ChapterEndGiftAndCommentDrawable : Drawable() {
    abstract val giftDrawable: Drawable
    abstract val giftText: String
    abstract val commentDrawable: Drawable
    abstract val commentText: String
}
