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
)
