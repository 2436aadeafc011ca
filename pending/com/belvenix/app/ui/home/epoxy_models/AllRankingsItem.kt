/*
 * Abstract FrameLayout base that only subclasses can build, with no attribute set or default
 * style.
 */
package com.belvenix.app.ui.home.epoxy_models

import android.content.Context
import android.widget.FrameLayout

abstract class AllRankingsItem protected constructor(
    context: Context,
) : FrameLayout(context, null, 0)
