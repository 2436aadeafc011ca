package com.belvenix.app.ui.home.epoxy_models

import android.widget.FrameLayout

/**
 * Abstract base for footer rows, sharing the zero DEFAULT_VALUE.
 */
abstract class FooterChangeItem @JvmOverloads protected constructor(
) : FrameLayout(null) {

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
