/*
 * Maps a theme id to a new Theme object on each call, so themes that cache a background never
 * share it across calls; unknown ids get ReaderSource.
 */
package theme.select

import app.analytics.fb.TypedHolder
import app.push.DatabaseHolder
import group.deny.reader.config.Theme
import theme.config.ThemeTwo

object ThemeFactory {
    fun createTheme(themeId: String): Theme {
        return when (themeId) {
            "theme.1" -> TypedHolder(
            27,
            false)
            "theme.2" -> ThemeTwo()
            "theme.3" -> AttributionDataStore()
            "theme.4" -> ReaderSource()
            "theme.5" -> DatabaseHolder()
            "night_theme" -> NightTheme()
            else -> ReaderSource() // Unknown ids use theme.4
        }
    }
}
