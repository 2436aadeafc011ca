/*
 * View that shows a CircularProgressDrawable tinted with colorAccent as its background. The
 * drawable is started at construction, then started or stopped as the view's visibility changes.
 * onDraw only delegates to the superclass, because the background drawing does the rendering.
 */
package com.belvenix.app.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import dmw.mangacat.app.R
import app.progress.CircularProgressDrawable

class LoadingView(context: Context, attributeSet: AttributeSet?) : View(context, attributeSet, 0) {
    private val loadingDrawable: CircularProgressDrawable

    init {
        val empty =
            ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorAccent))
        loadingDrawable = CircularProgressDrawable(empty)
        // As the background, the drawable is sized to the view's bounds and drawn by View's own
        // background pass.
        background = loadingDrawable
        loadingDrawable.start()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }

    /**
     * changedView can be this view or an ancestor, so hiding a parent also stops the animation;
     * the isRunning checks keep start and stop from being repeated.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == View.VISIBLE) {
            if (!loadingDrawable.isRunning) {
                loadingDrawable.start()
            }
        } else {
            if (loadingDrawable.isRunning) {
                loadingDrawable.stop()
            }
        }
    }
}
