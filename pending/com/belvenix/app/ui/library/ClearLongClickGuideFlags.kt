/*
 * Callback that resets both long-click guide flags on the fragment, longClickGuideShowing and
 * guideActive, to false in one call.
 */
package com.belvenix.app.ui.library

/**
 * 清理长按蒙层显示相关标志变量
 */
internal class ClearLongClickGuideFlags(
    private val fragment: LibraryFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.apply {
            longClickGuideShowing = false
            guideActive = false
        }
    }
}
