/*
 * Callback that sets the fragment's dragGuideShowing flag back to false when invoked.
 */
package com.belvenix.app.ui.library

/**
 * 重置拖拽引导显示标志
 */
internal class ClearDragGuideFlag(
    private val fragment: LibraryFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.dragGuideShowing = false
    }
}
