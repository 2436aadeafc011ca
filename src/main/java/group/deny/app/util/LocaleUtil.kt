/*
 * Chooses and applies the app's locale. resolveLocale and normalizeLocale keep a locale only when
 * its language is one the app supports. getLanguageIndex maps a locale to a position in the
 * dialog. applyLocale copies a context's locale into the process default, which the date and price
 * helpers in ToastUtils read.
 */
package group.deny.app.util

import android.content.res.Resources
import java.util.Locale

/**
 * Picks the app's locale at start (Injection.init). Written from its callers: the app offers the
 * languages of its language dialog (Chinese, English, Thai, Portuguese, Spanish, French); any
 * other language falls back to US English.
 */
object LocaleUtil {
    private val languages = setOf("zh", "en", "th", "pt", "es", "fr")

    /** The saved locale when given, else the device's; a language the app lacks gives Locale.US. */
    fun resolveLocale(saved: Locale?): Locale {
        // A saved locale wins over the device's first locale, and if the device list yields null,
        // US English is used.
        val locale = saved ?: Resources.getSystem().configuration.locales[0] ?: Locale.US
        // Only the language is checked, so region and script are kept: pt_BR stays pt_BR, while
        // de_DE becomes en_US.
        return if (locale.language in languages) locale else Locale.US
    }

    /** The store section saved for a locale at start: 0, no section chosen yet (all books). */
    fun sectionOf(locale: Locale): Int = 0

    /** The regions whose Chinese is written in simplified characters. */
    @JvmField
    val CHINESE_REGIONS: Set<String> = setOf("CN", "SG", "MY")

    /** [CHINESE_REGIONS], by the name the language dialog reads. */
    val chineseRegions: Set<String> get() = CHINESE_REGIONS

    /** The languages of the language dialog, in its order. */
    private val languageOrder = listOf("zh", "en", "th", "pt", "es", "fr")

    /** [locale] as one the app offers (a language it lacks gives Locale.US). */
    fun normalizeLocale(locale: Locale?): Locale = resolveLocale(locale ?: Locale.US)

    /** The position of [locale]'s language in the language dialog (English when it has none). */
    fun getLanguageIndex(locale: Locale): Int =
        languageOrder.indexOf(locale.language).let { if (it < 0) languageOrder.indexOf("en") else it }

    /** Makes the locale of [context]'s configuration the default locale of the process. */
    fun applyLocale(context: android.content.Context) {
        val locale = context.resources.configuration.locales[0] ?: return
        // Later formatting that reads Locale.getDefault(), such as ToastUtils.formatTime and
        // formatPrice, follows this locale.
        Locale.setDefault(locale)
    }
}
