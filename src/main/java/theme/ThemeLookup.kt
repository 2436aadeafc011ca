/*
 * Passes the id to ThemeFactory.createTheme and returns its theme unchanged.
 */
package theme

import group.deny.reader.config.Theme
import theme.select.ThemeFactory

/** Finds a reader theme by its id (an unknown id gives theme.4). */
object ThemeLookup {
    fun find(themeId: String): Theme = ThemeFactory.createTheme(themeId)
}
