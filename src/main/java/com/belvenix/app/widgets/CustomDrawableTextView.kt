/*
 * Text view whose compound drawables all take one explicit size from XML attributes rather than
 * their intrinsic sizes. Init reads up to four side drawables plus a shared width and height from
 * the styleable array, gives every drawable the bounds 0,0 to width,height, and installs them with
 * setCompoundDrawables, which uses those bounds as they are. setDrawableLeft reuses the same size
 * but clears the other three sides.
 */
package com.belvenix.app.widgets

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import dmw.mangacat.app.R.styleable as StyleableIds

class CustomDrawableTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs, 0) {


    private var mLeft: Drawable? = null
    private var mBottom: Drawable? = null
    private var mTop: Drawable? = null
    private var mRight: Drawable? = null

    /**
     * Sizes are in pixels and stay 0 when the attribute is absent; a drawable with 0×0 bounds
     * draws nothing.
     */
    private var mWidth = 0
    private var mHeight = 0

    init {

        val typedArray = context.obtainStyledAttributes(attrs, StyleableIds.CustomDrawableTextView)
        typedArray.apply {
            val count = typedArray.indexCount
            for (index in 0 until count) {
                // The numbers are positions in the CustomDrawableTextView styleable array, so
                // reordering that array's attributes changes which side or size each one sets.
                when (val attr = typedArray.getIndex(index)) {
                    0 -> mBottom =
                        typedArray.getDrawable(attr)
                    2 -> mLeft =
                        typedArray.getDrawable(attr)
                    4 -> mTop =
                        typedArray.getDrawable(attr)
                    3 -> mRight =
                        typedArray.getDrawable(attr)

                    1 ->
                        mHeight = typedArray.getDimensionPixelSize(attr, 0)
                    5 ->
                        mWidth = typedArray.getDimensionPixelSize(attr, 0)
                }

            }
        }
        // The drawables already read stay usable after the typed array is recycled.
        typedArray.recycle()
        mLeft?.setBounds(0, 0, mWidth, mHeight)
        mRight?.setBounds(0, 0, mWidth, mHeight)
        mTop?.setBounds(0, 0, mWidth, mHeight)
        mBottom?.setBounds(0, 0, mWidth, mHeight)
        setCompoundDrawables(mLeft, mTop, mRight, mBottom)
    }

    fun setDrawableLeft(drawable: Drawable?) {
        drawable?.setBounds(0, 0, mWidth, mHeight)
        // Passing null for the other sides removes any top, right or bottom drawable set from XML.
        setCompoundDrawables(drawable, null, null, null)
    }
}
