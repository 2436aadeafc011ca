/*
 * Abstract Drawable subtype that adds no members of its own.
 */
package com.belvenix.app.ui.reader.drawable;

import android.graphics.drawable.Drawable;

public abstract class ChapterUnlockDrawable extends Drawable {
}
