/*
 * Five abstract members define a theme. The rest are defaults that return those five under the
 * names other callers use, so an implementer writes only the five.
 */
package group.deny.reader.config

import android.content.Context
import android.graphics.drawable.Drawable

/**
 * A reader colour theme: page background, text and shadow colours, and its id ("theme.1" ...
 * "theme.5", "night_theme").
 */
interface Theme {
    fun getBackground(context: Context, isDark: Boolean): Drawable

    fun getTextColor(): Int

    fun getThemeId(): String

    fun isNightTheme(): Boolean

    fun getShadowColor(): Int

    /** The page background, under the name the reader config asks for. */
    fun getDrawable(context: Context, isDark: Boolean): Drawable = getBackground(context, isDark)

    /**
     * isNight and isNightMode both just return isNightTheme.
     */
    fun isNight(): Boolean = isNightTheme()

    // The names the reader fragment reads a theme by.
    fun themeId(): String = getThemeId()
    fun titleColor(): Int = getTextColor()
    fun isNightMode(): Boolean = isNightTheme()
    fun textColor(): Int = getTextColor()

    // A night theme draws the chapter end line and book name in its own colours (the page view
    // has fixed ones for day themes); the battery is drawn in the line colour.
    fun hasCustomEndColors(): Boolean = isNightTheme()
    /**
     * For night themes the end line is drawn in the shadow colour and the book name in the text
     * colour. No extra colour has to be defined for them.
     */
    fun customEndLineColor(): Int = getShadowColor()
    fun customEndBookNameColor(): Int = getTextColor()
}
