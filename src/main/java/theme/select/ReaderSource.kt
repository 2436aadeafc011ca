/*
 * Provides the theme.4 reader theme, which is also the fallback for unknown ids, with its light
 * background cached in a typed field of its own.
 */
package theme.select

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import group.deny.reader.config.Theme

class ReaderSource : Theme {
    var background: ColorDrawable? = null

    override fun getTextColor(): Int {
        return Color.parseColor("#22162E")
    }

    override fun getThemeId(): String {
        return "theme.4"
    }

    override fun isNightTheme(): Boolean {
        return false
    }

    override fun getShadowColor(): Int {
        return Color.parseColor("#80000000")
    }

    /**
     * Dark mode returns a new drawable on each call; light mode creates one on the first call and
     * returns that same instance afterwards.
     */
    override fun getBackground(context: Context, isDark: Boolean): Drawable {
        return if (isDark) {
            ColorDrawable(Color.parseColor("#FFFFFF"))
        } else {
            background = if (background == null) {
                ColorDrawable(Color.parseColor("#FFFFFF"))
            } else {
                background
            }!!
            background!!
        }
    }
}
