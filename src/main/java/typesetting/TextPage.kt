/*
 * An immutable page record whose defaults build an empty page at index 0. Its getters alias
 * constructor values under the names the page view reads.
 */
package typesetting

/**
 * The lines that fit on one page. [startOffset] is the text index of the first line,
 * [heightAddition] the room left below the lines and [height] the height the lines take.
 */
class TextPage(
    val index: Int = 0,
    val lines: List<TextLine> = emptyList(),
    val startOffset: Int = 0,
    val heightAddition: Float = 0f,
    val height: Float = 0f,
) {
    // the names the page view reads: the page's number in its chapter (0 carries the title),
    // its first character (bookmarks are kept by it), and the room left below the lines
    val mode: Int get() = index
    /**
     * position is the same value as startOffset.
     */
    val position: Int get() = startOffset
    val contentHeight: Float get() = heightAddition
}
