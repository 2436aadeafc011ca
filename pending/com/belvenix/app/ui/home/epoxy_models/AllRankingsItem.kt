package com.belvenix.app.ui.home.epoxy_models

import android.widget.FrameLayout

/**
 * Only subclasses can create one, because the constructor is protected.
 */
abstract class AllRankingsItem protected constructor() : FrameLayout(null)
