/*
 * Wraps a new MenuItem2, made from the four arguments exactly as given, in a new Built holder on
 * every call; a null folder, style or tag is passed straight on to the item.
 */
package helper

import bottomnav.MenuItemStyle
import menu.MenuItem2

/**
 * Builds a bottom navigation item (the main screen calls it under this name): the Lottie file
 * played when it is selected, the assets folder of its images, its text style and its tag; the
 * item is the holder's result. Written from its caller.
 */
object Logger {
    @JvmStatic
    fun createMenuItem(animationFile: String, imageFolder: String?, style: MenuItemStyle?, tag: String?): Built<MenuItem2> =
        Built(MenuItem2(animationFile, imageFolder, style, tag))
}

/** What a builder made, as [result]. */
class Built<T>(val result: T)
