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
        val locale = saved ?: Resources.getSystem().configuration.locales[0] ?: Locale.US
        return if (locale.language in languages) locale else Locale.US
    }

    /** The store section saved for a locale at start: 0, no section chosen yet (all books). */
    fun sectionOf(locale: Locale): Int = 0
}
