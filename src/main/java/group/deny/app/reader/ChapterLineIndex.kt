package group.deny.app.reader

import typesetting.TextLine

internal class ChapterLineIndex(
    private val y: Float
) : Function1<TextLine, Int> {
    // 0 when the line lies at the y position, otherwise the side of y the line is on
    override fun invoke(t: TextLine): Int {
        val top = t.top
        // Returns 0 when y lies from the line's top to its bottom, otherwise 1 or -1.
        return if (top <= y && t.bottom >= y) 0 else if (top > y) 1 else -1
    }
}
