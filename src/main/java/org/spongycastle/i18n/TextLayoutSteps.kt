/*
 * Turns a string into laid-out pages in four steps that must run in order: getWordSegments cuts
 * runs with their offsets and break flags, measureWords fills in each run's width,
 * groupWordsIntoLines sums those widths into lines, and layoutLines gives each line a top and
 * bottom and collects the lines into pages. Later steps change the runs and lines of earlier steps
 * in place. hyphenWidth is the one shared field, and every measureWords call overwrites it.
 */
package org.spongycastle.i18n

import android.text.TextPaint
import group.deny.reader.Unibreak
import typesetting.TextLine
import typesetting.TextPage
import typesetting.TextRun

/**
 * Text layout steps the reader views call: split text into runs, measure them, wrap them into
 * lines and place the lines on pages. The same steps stand under readable names in the pending
 * TaskAndTextUtils (groupWordsIntoLines, measureWords, layoutLines, getWordSegments).
 */
object TextLayoutSteps {

    // width of "-" in the paint measured last
    @JvmField
    var hyphenWidth = 0.0f

    /** Measures every run with [paint]. */
    @JvmStatic
    fun measureWords(words: List<TextRun>, paint: TextPaint) {
        // Set from this call's paint, so the value always follows whichever paint measured last.
        hyphenWidth = paint.measureText("-")
        for (word in words) {
            // Measures only the first length chars of the run's text.
            word.width = paint.measureText(word.text, 0, word.length)
        }
    }

    /**
     * Wraps runs into lines no wider than [lineMaxWidth]; a paragraph's first line starts at
     * [startLineOffset]. Runs up to one that allows a break are placed as a group.
     */
    @JvmStatic
    fun groupWordsIntoLines(words: List<TextRun>, startLineOffset: Float, lineMaxWidth: Float): ArrayList<TextLine> {
        val lines = ArrayList<TextLine>()
        var line = ArrayList<TextRun>()
        // Runs since the last lineEnd run move into a line together, so text between two break
        // points is never split across lines.
        val pending = ArrayList<TextRun>()
        var pendingWidth = 0.0f
        var lineStart = 0
        var pendingStart = 0
        var paragraph = 0
        var firstLine = true
        var lineWidth = 0.0f
        for (word in words) {
            // Every run's width counts toward its group, including runs that end no line.
            pendingWidth += word.width
            if (pending.isEmpty()) {
                pendingStart = word.start
                if (line.isEmpty()) lineStart = pendingStart
            }
            pending.add(word)
            // A paragraph start resets the width to the indent. The indent is then added before
            // the paragraph's first group is tested against the maximum.
            if (word.paragraphStart) {
                lineWidth = startLineOffset
            }
            if (!word.lineEnd) continue
            // Example: max 100, offset 20, groups of widths 30, 40 and 50. 20+30=50 and 50+40=90
            // fit, but 90+50=140 does not, so a line of width 90 is emitted and the 50 starts the
            // next line.
            val total = lineWidth + pendingWidth
            if (total <= lineMaxWidth) {
                line.addAll(pending)
                lineWidth = total
            } else {
                // The paragraph-end line below is built with true where this one gets false.
                lines.add(TextLine(line, firstLine, false, lineStart, paragraph, lineWidth))
                line = ArrayList()
                line.addAll(pending)
                // Only the first line emitted keeps firstLine true; it is never set back.
                firstLine = false
                lineWidth = pendingWidth
                lineStart = pendingStart
            }
            pending.clear()
            pendingWidth = 0.0f
            // A paragraph end closes the current line even if more would fit, and counts the
            // paragraph index up.
            if (word.paragraphEnd) {
                lines.add(TextLine(line, firstLine, true, lineStart, paragraph, lineWidth))
                line = ArrayList()
                paragraph++
                firstLine = false
            }
        }
        return lines
    }

    /**
     * Places lines on pages from [top] down to [bottom]: each line takes [lineHeight] plus
     * [lineSpacing], and [paragraphSpacing] more after a paragraph end. Lines of the following
     * pages start at 0.
     */
    @JvmStatic
    fun layoutLines(
        top: Float,
        bottom: Float,
        lines: List<TextLine>,
        lineHeight: Float,
        lineSpacing: Float,
        paragraphSpacing: Float
    ): ArrayList<TextPage> {
        var currentY = top
        val pages = ArrayList<TextPage>()
        var currentLines = ArrayList<TextLine>()
        for (line in lines) {
            val endY = currentY + lineHeight
            // The empty check places a page's first line even when it overflows, so every page has
            // at least one line and currentLines[0] exists.
            if (endY <= bottom || currentLines.isEmpty()) {
                line.top = currentY
                line.bottom = endY
                currentLines.add(line)
                // Example: top 10, height 20, spacing 5, paragraph spacing 10. The line sits at 10
                // to 30, and the next line starts at 35, or at 45 after a paragraph end.
                currentY = endY + if (line.paragraphEnd) paragraphSpacing + lineSpacing else lineSpacing
            } else {
                // The page gets its index, its lines, its first line's start offset, the space
                // left (bottom minus currentY) and currentY.
                pages.add(TextPage(pages.size, currentLines, currentLines[0].start, bottom - currentY, currentY))
                currentLines = arrayListOf(line)
                // Following pages start at 0 but are still measured against the same bottom.
                line.top = 0.0f
                line.bottom = lineHeight
                currentY = lineHeight + if (line.paragraphEnd) paragraphSpacing + lineSpacing else lineSpacing
            }
        }
        // Emits the last, unfinished page; an empty lines list gives no pages.
        if (currentLines.isNotEmpty()) {
            pages.add(TextPage(pages.size, currentLines, currentLines[0].start, bottom - currentY, currentY))
        }
        return pages
    }

    /**
     * Splits [text] into runs at word ends and line break points of language [lang]. A hard line
     * break ends a paragraph; its line feeds are left out of the run's text.
     */
    @JvmStatic
    fun getWordSegments(text: String, lang: String): ArrayList<TextRun> {
        val n = text.length
        // One entry per char. This code reads each entry as the break after that char, which is
        // why a run ends at i + 1.
        val wordBreaks = ByteArray(n)
        Unibreak.setWordBreaks(text, lang, wordBreaks)
        val lineBreaks = ByteArray(n)
        Unibreak.setLineBreakString(text, lang, lineBreaks)
        val runs = ArrayList<TextRun>()
        var paragraphStart = true
        var start = 0
        for (i in 0 until n) {
            val wordBreak = wordBreaks[i].toInt()
            val lineBreak = lineBreaks[i].toInt()
            // The value 4 is treated as a hard break alongside LINEBREAK_MUSTBREAK.
            val hardBreak = lineBreak == Unibreak.LINEBREAK_MUSTBREAK || lineBreak == 4
            if (wordBreak == Unibreak.WORDBREAK_BREAK || hardBreak) {
                val canBreak = lineBreak == Unibreak.LINEBREAK_ALLOWBREAK || hardBreak
                val wordEnd = wordBreak == Unibreak.WORDBREAK_BREAK || lineBreak == Unibreak.LINEBREAK_ALLOWBREAK
                val segment = if (hardBreak) {
                    // Example: a run "Hi\n" from 0 with its break at index 2 is stored as "Hi"
                    // with length 2, and the next run starts at 3, so offsets still follow the
                    // text.
                    text.subSequence(start, i + 1).trimEnd('\n', '\r')
                } else {
                    text.subSequence(start, i + 1)
                }
                runs.add(TextRun(start, segment.length, paragraphStart, hardBreak, canBreak, wordEnd, false, segment))
                start = i + 1
                // The run after a hard break starts a new paragraph, and so does the text's first
                // run.
                paragraphStart = hardBreak
            }
        }
        return runs
    }

    /** Splits Thai [text] into runs, as [getWordSegments] does for other languages. */
    @JvmStatic
    fun getThaiWordSegments(text: String): ArrayList<TextRun> = getWordSegments(text, "th")
}
