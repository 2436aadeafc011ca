/*
 * Abstract FrameLayout base for a home footer row, created from code only, with no attributes or
 * default style.
 */
package com.belvenix.app.ui.home.epoxy_models

import android.content.Context
import android.widget.FrameLayout

abstract class FooterChangeItem @JvmOverloads protected constructor(
    context: Context,
) : FrameLayout(context, null, 0) {

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
