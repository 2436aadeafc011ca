/*
 * Builds a default ReaderConfig from the screen density and the device locale, and saves part of a
 * config to the private preferences file "reader_option". create sizes the fonts in sp and the
 * margins and spacing in dp, then rounds each to whole pixels. save writes through the androidx
 * edit extension, which applies the changes rather than committing them synchronously, and uses
 * the option extension below to pick which fields are stored.
 */
package group.deny.reader.config

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.util.TypedValue
import androidx.core.content.edit
import java.util.Locale

abstract class OptionLoader {

    companion object {

        var defaultOption: ReaderConfig? = null

        /**
         * Converts dp to pixels with the system display metrics, not the app context's. The added
         * 0.5 makes the caller's toInt round to nearest: 6 dp at density 1.75 is 10.5, plus 0.5
         * gives 11.0, which becomes 11.
         */
        private fun dipToPx(dip: Float): Float {
            return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dip,
                Resources.getSystem().displayMetrics
            ) + 0.5f
        }

        fun getPreferences(context: Context): SharedPreferences {
            return context.getSharedPreferences("reader_option", Context.MODE_PRIVATE)
        }

        fun create(theme: Theme): ReaderConfig {
            return ReaderConfig(theme).apply {
                // Sizes are given in sp, so they follow the user's font-scale setting as well as
                // the density.
                primaryFontSize = (TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP,
                    18f,
                    Resources.getSystem().displayMetrics
                ) + 0.5f).toInt()
                secondaryFontSize = (TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP,
                    12f,
                    Resources.getSystem().displayMetrics
                ) + 0.5f).toInt()
                marginTop = dipToPx(8f).toInt()
                marginStart = dipToPx(16f).toInt()
                marginEnd = dipToPx(16f).toInt()
                marginBottom = dipToPx(8f).toInt()
                // the setting panel's spacing steps are 2, 6 and 10 dp, and its default button sets 6
                lineSpaceExtra = dipToPx(6f).toInt()
                paragraphSpaceExtra = dipToPx(8f).toInt()
                marginTopExtra = dipToPx(24f).toInt()
                headerMarginTop = dipToPx(32f).toInt()
                headerMarginBottom = dipToPx(32f).toInt()
                indent = true
                justify = true
                // Language en maps to en_US and es to es_ES. Any other language is decided by
                // country alone: CN, SG and MY give zh_CN, and every other country gives zh_TW, so
                // fr-FR also ends up as zh_TW.
                val zh = Locale.getDefault().country
                val lang = Locale.getDefault().language
                this.lang =
                    if (lang == "en") {
                        OptionConfig.LANG.en_US
                    } else if (lang == "es") {
                        OptionConfig.LANG.es_ES
                    } else {
                        when (zh) {
                            "CN", "SG", "MY" -> OptionConfig.LANG.zh_CN
                            else -> OptionConfig.LANG.zh_TW
                        }
                    }
            }
        }

        /**
         * Only the six keys written by option are stored. Margins, paragraph spacing, justify and
         * indent are not saved by this call.
         */
        fun save(context: Context, option: ReaderConfig) {
            getPreferences(context).edit {
                option(option)
            }
        }
    }
}

/** Writes the options that the reader keeps between runs. */
private fun SharedPreferences.Editor.option(option: ReaderConfig) {
    putString("lang", option.lang.value)
    putString("theme_id", option.theme.getThemeId())
    putString("typeface", option.typefaceName)
    putInt("primary_font_size", option.primaryFontSize)
    putInt("line_space_extra", option.lineSpaceExtra)
    putString("restoreTheme", option.restoreTheme)
}
