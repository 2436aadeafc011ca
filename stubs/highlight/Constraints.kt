// Stands in for the highlight library's constraints (not served): where the tips view sits
// relative to the highlighted view.
package highlight

enum class Constraints {
    ABOVE, BELOW, TO_START, TO_END, ALIGN_START, ALIGN_END, ALIGN_TOP, ALIGN_BOTTOM;

    operator fun plus(other: Constraints): List<Constraints> = listOf(this, other)

    companion object {
        val TopToBottomOfHighlight get() = BELOW
        val BottomToTopOfHighlight get() = ABOVE
        val EndToEndOfHighlight get() = ALIGN_END
        val StartToStartOfHighlight get() = ALIGN_START
    }
}
