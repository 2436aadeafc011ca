/*
 * Describes one bottom-nav item; the animation comes from the assets by default, the icon defaults
 * to 24 dp, and the badge starts empty.
 */
package menu

import android.content.res.Resources
import bottomnav.MenuItemStyle

/**
 * One item of a LottieBottomNav: the Lottie animation played when it is selected (a file in
 * [imageFolder] of the assets), the text style, the icon size, and the badge text shown on it.
 */
class MenuItem2(
    var animationFile: String,
    var imageFolder: String?,
    var style: MenuItemStyle?,
    var tag: String?,
) {
    var source: Source? = Source.Assets

    var size: MenuItemSize = MenuItemSize(24)

    var badgeNumber: String = ""

    enum class Source {
        Assets,
        Raw
    }
}

/** An icon size given in dp; [pixels] is that size on this device's screen. */
class MenuItemSize(val dp: Int) {
    /**
     * Rounds to the nearest pixel: 24 dp at density 2.75 gives 66 + 0.5, truncated to 66.
     */
    val pixels: Int
        get() = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
