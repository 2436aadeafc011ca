/*
 * Keeps one shared instance behind a private constructor and passes theme ids to
 * ThemeFactory.createTheme.
 */
package themes

import group.deny.reader.config.Theme
import theme.select.ThemeFactory

/** Gives the reader theme of an id. */
class ThemeProvider private constructor() {
    fun findTheme(themeId: String): Theme = ThemeFactory.createTheme(themeId)

    companion object {
        @JvmField
        val instance = ThemeProvider()
    }
}
