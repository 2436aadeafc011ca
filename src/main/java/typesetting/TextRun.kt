/*
 * Stores one run's placement and break flags as immutable values, with width as the only mutable
 * field. The getters re-expose the flags under other names.
 */
package typesetting

/**
 * A piece of text that is laid out as a whole: a word, or a part of one the word splitter cut.
 * [start] and [length] place it in the source text; [width] is set when it is measured.
 */
class TextRun(
    val start: Int,
    val length: Int,
    // the first run of a paragraph, drawn after the indent
    val paragraphStart: Boolean,
    // the last run of a paragraph, which closes its line
    val paragraphEnd: Boolean,
    // a line may be broken after this run
    val lineEnd: Boolean,
    // justified lines widen the space after this run
    val justifiable: Boolean,
    // the run is cut inside a word, so a '-' follows it at a line end
    val hyphen: Boolean,
    val text: CharSequence,
) {
    /**
     * Reads 0 until a measurer writes it.
     */
    var width = 0f

    val leftIndex: Int get() = start
    /**
     * rightIndex returns length. For a run at start 10 with length 4 it reads 4, and the run's
     * text ends at 10 + 4 = 14.
     */
    val rightIndex: Int get() = length
    val isFirstWord: Boolean get() = paragraphStart
    val isLastWord: Boolean get() = paragraphEnd
    val breakAfter: Boolean get() = lineEnd
    /**
     * indent and isFirstWord both return paragraphStart.
     */
    val indent: Boolean get() = paragraphStart
    val spaceAfter: Boolean get() = justifiable
    val hyphenated: Boolean get() = hyphen
}
