// Stand-in for the hyphenation library's language lookup (outside code, not served by the registry).
package util

import language.Language

object LanguageUtils {
    // codes this stand-in has hyphenation patterns for: none
    private val patterns = emptySet<String>()

    /** The language for [code], or null when no hyphenation patterns are known for it. */
    @JvmStatic
    fun findLanguage(code: String): Language? = if (code in patterns) Language(code) else null
}
