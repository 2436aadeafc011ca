// Stand-in for the hyphenation library's word splitter (outside code, not served by the registry).
package language

/**
 * Splits a word at its hyphenation points. This stand-in carries no hyphenation patterns, so it
 * finds no points and returns the word whole.
 */
class WordSplitter private constructor(val language: Language) {

    fun split(word: String): List<CharSequence> = listOf(word)

    companion object {
        @JvmStatic
        fun forLanguage(language: Language): WordSplitter = WordSplitter(language)
    }
}
