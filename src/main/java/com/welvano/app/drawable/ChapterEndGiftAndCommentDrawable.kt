package com.welvano.app.drawable

import android.graphics.drawable.Drawable

/** The gift and comment buttons drawn at a chapter's end; the page view only holds it. */
abstract class ChapterEndGiftAndCommentDrawable : Drawable()
