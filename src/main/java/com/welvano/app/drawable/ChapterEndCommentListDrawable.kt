package com.welvano.app.drawable

import android.graphics.drawable.Drawable

/** The comment list drawn at a chapter's end; the page view only holds it. */
abstract class ChapterEndCommentListDrawable : Drawable()
