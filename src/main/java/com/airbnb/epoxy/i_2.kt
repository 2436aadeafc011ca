/*
 * Picks a carousel's snap helper from the kind given at construction: 1 yields PagerSnapHelper and
 * any other value yields LinearSnapHelper. A fresh helper is built on every call.
 */
package com.airbnb.epoxy

import android.content.Context
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.SnapHelper

/**
 * A carousel's snap helper factory under the name the carousels use: kind 1 snaps one page at a
 * time (PagerSnapHelper), any other kind to the nearest item (LinearSnapHelper).
 */
class i_2(private val kind: Int) : Carousel.SnapHelperFactory() {
    override fun buildSnapHelper(context: Context?): SnapHelper =
        if (kind == 1) PagerSnapHelper() else LinearSnapHelper()
}
