package com.belvenix.app.widgets

import android.content.Context
import android.util.AttributeSet

/**
 * The refresh layout that the app's layouts name under this package; the pull check is the one of
 * the comic version's ScrollChildSwipeRefreshLayout.
 */
open class ScrollChildSwipeRefreshLayout(context: Context, attrs: AttributeSet?) :
    com.norleren.comic.app.widget.ScrollChildSwipeRefreshLayout(context, attrs)
