// Stand-in for the native libunibreak binding (group.deny.reader.Unibreak): word and line break
// properties of UTF-16 text, computed here with java.text.BreakIterator. Each array gets one code
// per char, telling whether a break may follow that char.
package group.deny.reader

import java.text.BreakIterator
import java.util.Locale

object Unibreak {
    const val LINEBREAK_MUSTBREAK = 0
    const val LINEBREAK_ALLOWBREAK = 1
    const val LINEBREAK_NOBREAK = 2
    const val LINEBREAK_INSIDEACHAR = 3

    const val WORDBREAK_BREAK = 0
    const val WORDBREAK_NOBREAK = 1
    const val WORDBREAK_INSIDEACHAR = 2

    private fun locale(lang: String): Locale =
        if (lang.isEmpty()) Locale.ROOT else Locale.forLanguageTag(lang.replace('_', '-'))

    @JvmStatic
    fun setLineBreakString(text: String, lang: String, breaks: ByteArray) {
        val n = minOf(text.length, breaks.size)
        if (n == 0) return
        val iterator = BreakIterator.getLineInstance(locale(lang))
        iterator.setText(text)
        for (i in 0 until n) {
            val c = text[i]
            breaks[i] = when {
                Character.isHighSurrogate(c) && i + 1 < text.length && Character.isLowSurrogate(text[i + 1]) ->
                    LINEBREAK_INSIDEACHAR
                c == '\r' && i + 1 < text.length && text[i + 1] == '\n' -> LINEBREAK_NOBREAK
                // U+0085 is not in this list, so it gets the BreakIterator result here, while
                // libunibreak gives it a mandatory break.
                c == '\n' || c == '\r' || c == '\u2028' || c == '\u2029' || c == '\u000B' || c == '\u000C' ->
                    LINEBREAK_MUSTBREAK
                i == text.length - 1 -> LINEBREAK_MUSTBREAK
                iterator.isBoundary(i + 1) -> LINEBREAK_ALLOWBREAK
                else -> LINEBREAK_NOBREAK
            }.toByte()
        }
    }

    @JvmStatic
    fun setWordBreaks(text: String, lang: String, breaks: ByteArray) {
        val n = minOf(text.length, breaks.size)
        if (n == 0) return
        val iterator = BreakIterator.getWordInstance(locale(lang))
        iterator.setText(text)
        for (i in 0 until n) {
            val c = text[i]
            breaks[i] = when {
                Character.isHighSurrogate(c) && i + 1 < text.length && Character.isLowSurrogate(text[i + 1]) ->
                    WORDBREAK_INSIDEACHAR
                i == text.length - 1 -> WORDBREAK_BREAK
                iterator.isBoundary(i + 1) -> WORDBREAK_BREAK
                else -> WORDBREAK_NOBREAK
            }.toByte()
        }
    }
}
