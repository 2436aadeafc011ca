package androidx.core.view

import android.view.WindowManager

/** Window helpers under the short name the reader uses. */
object h_2 {

    /** Lets the window [attributes] lay out into the display cutout on the short edges (API 28+). */
    @JvmStatic
    fun w(attributes: WindowManager.LayoutParams) {
        attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
    }
}
