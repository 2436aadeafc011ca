package com.belvenix.app.ui.home.epoxy_models

import android.widget.FrameLayout

/**
 * Only subclasses can construct it, through the protected no-argument constructor.
 */
abstract class TrendingItem protected constructor(): FrameLayout(null) {

}
