package com.belvenix.app.ui.home.epoxy_models

import android.content.Context
import android.widget.FrameLayout

/**
 * Only subclasses can construct it, through the protected constructor that takes the context.
 */
abstract class TrendingItem protected constructor(
    context: Context,
) : FrameLayout(context, null, 0) {

}
