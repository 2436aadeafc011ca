/*
 * Holds one typeset line's layout data, fixed at construction, plus mutable placement fields. The
 * many read-only getters expose the same constructor values under other names.
 */
package typesetting

/**
 * One line of runs. [start] is the text index of its first run, [width] the measured width of its
 * runs (plus the indent on a paragraph's first line); [top] is set when the line is placed on a
 * page.
 */
class TextLine(
    val runs: List<TextRun>,
    val firstLine: Boolean,
    val paragraphEnd: Boolean,
    val start: Int,
    val paragraph: Int,
    val width: Float,
) {
    /**
     * top and bottom both read 0 until the page placer writes them.
     */
    var top = 0f

    /** Where the line ends on its page (its top plus the line height), set with [top]. */
    var bottom = 0f

    /** Set when the page view draws this paragraph end's comment badge. */
    var hasComment = false

    /**
     * Each alias returns its constructor value directly, so it can never disagree with the primary
     * property.
     */
    val isStartLine: Boolean get() = firstLine
    val isParagraphEnd: Boolean get() = paragraphEnd
    /**
     * isLast and isParagraphEnd return the same flag.
     */
    val isLast: Boolean get() = paragraphEnd
    val startOffset: Int get() = start
    val paragraphIndex: Int get() = paragraph
    val contentWidth: Float get() = width
    // the names the page view reads: the line's top on the page, its width, its first character
    val y: Float get() = top
    val x: Float get() = width
    val charStart: Int get() = start
}
