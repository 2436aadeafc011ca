package layout

import android.graphics.Canvas
import group.deny.reader.Unibreak
import group.deny.reader.config.OptionObserver
import group.deny.reader.config.ReaderConfig
import kotlin.math.abs
import language.Language
import language.WordSplitter
import org.spongycastle.i18n.TextLayoutSteps
import layout.TextPaints as LayoutMetrics
import typesetting.TextLine
import typesetting.TextPage
import typesetting.TextRun
import util.LanguageUtils

/**
 * layout text into [TextRun]s then measure them into [TextLine]s to draw
 */
class TextLayout(
    context: LayoutMetrics,
    option: ReaderConfig,
) : OptionObserver {

    val paints: LayoutMetrics = context
    @JvmField
    val config: ReaderConfig = option
    /** The same as [config] (the reader fragment's name). */
    val optionConfig: ReaderConfig get() = config
    /** The page theme of [config] (its day/night look), for drawables laid out on the page. */
    val settings get() = config.theme

    @JvmField
    var width = 0f
    var height = 0f

    // measured width of the indentation
    var indentWidth = 0f

    init {
        // Registering here means every later config change re-runs updatePaint, so the paints and
        // indentWidth follow the config without callers refreshing them.
        config.addObserver(this)
        // Paints must be configured before any layout, because indentWidth and every run width
        // depend on them.
        updatePaint()
    }

    /**
     * First, split text into words that can be wrapped at the end of.
     * Later, we can wrap these words into lines more naturally.
     */
    fun layoutText(
        text: String,
    ): ArrayList<TextLine> {
        // With the rich breaker off and the language fixed, this always takes the non-Thai simple
        // path of breakWords.
        val words = breakWords(
            text,
            "zh",
            false
        )
        val maxWidth = contentWidth()
        // measure the words with the indent paint before laying them out
        TextLayoutSteps.measureWords(words, paints.indentPaint)
        return TextLayoutSteps.groupWordsIntoLines(
            words,
            0f,
            maxWidth
        )
    }

    /**
     * draw paragraph TextRuns into canvas
     */
    fun drawPage(canvas: Canvas, page: TextPage, indented: Boolean) {
        val maxWidth = contentWidth()
        // The indent is applied only for indented pages, matching the flag passed to wrapWords so
        // drawn offsets agree with measured lines.
        val indentWidth = if (indented) this.indentWidth else 0f
        val justified = config.isJustified()
        val textPaint = paints.textPaint
        val ascent = abs(textPaint.ascent())

        // The save here is paired with the restore after the loop, so changes made to the canvas
        // while drawing stay local to this page.
        canvas.save()
        page.lines.forEach { line ->
            if (line.runs.isEmpty()) return@forEach

            val hyphen = line.runs.last().hyphen
            // if justified mode, add the word space for each other words to fill the line width
            val wordSpace = if (!line.paragraphEnd && justified) {
                var spaces = 0
                line.runs.forEach { if (it.justifiable) spaces++ }
                // When the line ends in a hyphen, the hyphen width is kept out of the space handed
                // to the runs.
                if (hyphen) {
                    (maxWidth - TextLayoutSteps.hyphenWidth - line.width) / spaces
                } else {
                    (maxWidth - line.width) / spaces
                }
            } else 0f

            // drawText takes the baseline, so the ascent is added to move the glyphs below the
            // line top.
            val top = line.top + ascent
            var offset = 0f
            for (word in line.runs) {
                if (word.paragraphStart) {
                    offset += indentWidth
                }
                canvas.drawText(
                    word.text,
                    0,
                    word.length,
                    offset,
                    top,
                    textPaint
                )

                if (word.justifiable) {
                    // Only justifiable runs receive the extra word space; the others are placed
                    // back to back.
                    offset = word.width + wordSpace + offset
                } else {
                    offset += word.width
                }
            }
            // draw the line hyphen: '-'
            if (hyphen) {
                canvas.drawText("-", offset, top, textPaint)
            }
        }
        canvas.restore()
    }

    /**
     * Draw a text for labels or page end hint
     */
    fun drawText(canvas: Canvas, text: String, left: Float, top: Float) {
        val hintPaint = paints.hintPaint
        val ascent = abs(hintPaint.ascent())
        canvas.drawText(text, left, ascent + top, hintPaint)
        hintPaint.measureText(text)
    }

    /**
     * Arrange the lines within the text area of the page.
     */
    fun measureLines(lines: ArrayList<TextLine>, index: Int): ArrayList<TextPage> {
        val lineHeight = paints.lineHeight()
        // offset of the first line: [index] lines in the indent paint plus the paragraph spacing
        val indentHeight = if (index == 0) 0f else {
            val metrics = paints.indentPaint.fontMetrics
            // The first line is pushed down by index lines of the indent paint: with ascent -20
            // and descent 5, an index of 2 gives 50 plus the paragraph spacing.
            abs(metrics.ascent - metrics.descent) * index +
                    config.paragraphTopSpacing() + config.paragraphBottomSpacing()
        }
        // Two line spacings plus one gap, which come out of the usable height with two hint lines
        // and the vertical padding.
        val lineGaps = config.lineSpacing() * 2 + config.lineGap()
        return TextLayoutSteps.layoutLines(
            indentHeight,
            height - (paints.hintLineHeight() + lineGaps) -
                    (paints.hintLineHeight() + config.verticalPadding() * 2),
            lines,
            lineHeight,
            config.lineSpaceExtra.toFloat(),
            config.paragraphSpaceExtra.toFloat()
        )
    }

    // re-apply the paint settings when the configuration changes
    override fun onOptionChanged(
        textChanged: Boolean,
        styleChanged: Boolean,
        layoutChanged: Boolean
    ) {
        updatePaint()
    }

    /**
     * Wrap the measured runs into lines no wider than the content width.
     * A run wider than a whole line is split by characters over several lines.
     */
    fun wrapWords(
        text: String,
        words: ArrayList<TextRun>,
        indented: Boolean
    ): ArrayList<TextLine> {
        val maxWidth = contentWidth()
        val indentWidth = if (indented) this.indentWidth else 0f
        val textPaint = paints.textPaint
        TextLayoutSteps.measureWords(words, textPaint)

        val lines = ArrayList<TextLine>()
        // runs already placed on the current line
        var lineRuns = ArrayList<TextRun>()
        // runs waiting for a point where the line may be broken
        val pendingRuns = ArrayList<TextRun>()
        val tempRun = ArrayList<TextRun>()
        var firstLine = true
        // text index of the current line's first run
        var lineStart = 0
        var paragraph = 0
        // text index of the first pending run
        var pendingStart = 0
        var pendingWidth = 0f
        // current line width
        var lineWidth = 0f

        for (run in words) {
            tempRun.clear()
            val runWidth = run.width
            // Case 1: the run is wider than a whole line, split it by characters
            if (runWidth > maxWidth) {
                val text = ArrayList<TextRun>()
                val runLength = run.length
                val widths = FloatArray(runLength)
                // The first piece of an oversized run fills only what is left on the current line;
                // later pieces get the full content width.
                var spaceWidth = maxWidth - lineWidth - pendingWidth
                var start = 0
                while (start < run.length) {
                    val length = textPaint.breakText(
                        run.text, start, run.length, true, spaceWidth, widths
                    )
                    // Only the first piece keeps the run's paragraphStart and only the last keeps
                    // its paragraphEnd, so a split run still starts and ends its paragraph exactly
                    // once.
                    val paragraphStart = if (start == 0) run.paragraphStart else false
                    val end = start + length
                    val paragraphEnd = if (end == runLength) run.paragraphEnd else false
                    val text1 = run.text.subSequence(start, end)
                    val run1 = TextRun(
                        start = run.start + start,
                        length = length,
                        paragraphStart = paragraphStart,
                        paragraphEnd = paragraphEnd,
                        lineEnd = true,
                        justifiable = false,
                        hyphen = false,
                        text = text1
                    )
                    run1.width = widths[0]
                    text.add(run1)
                    start = end
                    spaceWidth = maxWidth
                }
                tempRun.addAll(text)
            }
            // Case 2: the pending runs and this run overflow the line,
            // a copy with width -1 forces a break before the run
            else if (pendingWidth + runWidth > maxWidth) {
                val xIndex = TextRun(
                    start = run.start,
                    length = run.length,
                    paragraphStart = run.paragraphStart,
                    paragraphEnd = false,
                    lineEnd = run.lineEnd,
                    justifiable = run.justifiable,
                    hyphen = run.hyphen,
                    text = run.text
                )
                // A width of -1 acts as a marker: the loop below does not add it to the pending
                // runs and does not wait for more width, so the pending runs are committed or
                // wrapped before the real run is placed.
                xIndex.width = -1f
                tempRun.add(xIndex)
                tempRun.add(run)
            }
            // Case 3: normal
            else {
                tempRun.add(run)
            }
            for (item in tempRun) {
                val itemWidth = item.width
                pendingWidth += itemWidth
                if (itemWidth != -1f) {
                    if (pendingRuns.isEmpty()) {
                        val empty = lineRuns.isEmpty()
                        pendingStart = item.start
                        if (empty) {
                            lineStart = pendingStart
                        }
                    }
                    pendingRuns.add(item)
                    if (item.paragraphStart) {
                        // A run that starts a paragraph reserves the indent at the start of its
                        // line.
                        lineWidth = indentWidth
                    }
                    // Keep collecting runs until they no longer fit or a run allows a break after
                    // itself; only then are the pending runs committed as a unit.
                    if (lineWidth + pendingWidth < maxWidth && !item.lineEnd) {
                        continue
                    }
                }
                val total = lineWidth + pendingWidth
                // Pending runs that fit join the current line; otherwise the current line is
                // closed and the pending runs start the next one.
                if (total <= maxWidth) {
                    lineRuns.addAll(pendingRuns)
                    lineWidth = total
                } else {
                    // A line closed for lack of space is never a paragraph end, which keeps it
                    // eligible for justification in drawPage.
                    lines.add(TextLine(lineRuns, firstLine, false, lineStart, paragraph, lineWidth))
                    lineRuns = ArrayList()
                    lineRuns.addAll(pendingRuns)
                    firstLine = false
                    lineWidth = pendingWidth
                    lineStart = pendingStart
                }
                pendingRuns.clear()
                // A paragraph end always closes the line, even if it is short, and advances the
                // paragraph counter.
                if (item.paragraphEnd) {
                    lines.add(TextLine(lineRuns, firstLine, true, lineStart, paragraph, lineWidth))
                    lineRuns = ArrayList()
                    paragraph++
                    firstLine = false
                    lineStart = pendingStart
                }
                pendingWidth = 0f
            }
        }
        return lines
    }


    /**
     * For example, a width of 1080 with 48 padding on each side leaves 984 for text.
     */
    fun contentWidth() = width - config.paddingLeft() - config.paddingRight()

    fun updatePaint() {
        val typeface = config.typeface
        paints.textPaint.typeface = typeface
        paints.hintPaint.typeface = typeface
        paints.indentPaint.typeface = typeface
        paints.textPaint.textSize = config.bodyTextSize().toFloat()
        paints.hintPaint.textSize = config.pageEndTextSize().toFloat()
        // The indent paint is 1.35 times the body size, truncated to a whole pixel size: a body
        // size of 18 gives 24.3, stored as 24.0.
        paints.indentPaint.textSize = (config.bodyTextSize() * 1.35).toInt().toFloat()
        paints.textPaint.color = config.theme.getTextColor()
        paints.hintPaint.color = config.theme.getTextColor()
        paints.indentPaint.color = config.theme.getTextColor()
        // The indent width is the measured width of this two-character string in the body paint,
        // so it follows the body text size and typeface and must be recomputed whenever they
        // change.
        indentWidth = paints.textPaint.measureText(
            "\u7F29\u8FDB"
        )
    }

    /** Splits [text] into runs, see [breakWords]. */
    fun splitWords(text: String, lang: String, useRichBreaker: Boolean): ArrayList<TextRun> =
        breakWords(text, lang, useRichBreaker)

    companion object {

        /** [layout]'s title lines of [text] (the chapter pages call it through the class). */
        fun layoutText(layout: TextLayout, text: String): ArrayList<TextLine> = layout.layoutText(text)

        /** [breakWords] under the name the chapter pages call it through the class. */
        fun splitWords(text: String, lang: String, useRichBreaker: Boolean): ArrayList<TextRun> =
            breakWords(text, lang, useRichBreaker)

        /**
         * Split text into [TextRun]s that can be wrapped at their end.
         */
        @JvmStatic
        fun breakWords(
            text: String,
            lang: String,
            useRichBreaker: Boolean
        ): ArrayList<TextRun> {
            // Thai is handled before the rich-breaker flag is checked, so it takes its own path
            // either way.
            if (lang == "th") return TextLayoutSteps.getThaiWordSegments(text)
            if (!useRichBreaker) return TextLayoutSteps.getWordSegments(text, lang)

            val n = text.length
            // Word boundary list, let's separate word boundaries
            val wordBreaks = ByteArray(n)
            Unibreak.setWordBreaks(text, lang, wordBreaks)
            // Line break points, which can be used later to determine whether the current word can break at the end of the line
            val lineBreaks = ByteArray(text.length)
            Unibreak.setLineBreakString(text, lang, lineBreaks)

            var textStart = 0
            var startParagraph = true
            val words = arrayListOf<TextRun>()
            for (i in 0 until n) {
                val char = wordBreaks[i].toInt()
                val lineChar = lineBreaks[i].toInt()

                // 0 and 4 mark the end of a line, the current run ends here
                val lineBreak = (lineChar == 0 || lineChar == 4)
                // the run can be stretched when a word ends here or a line break is allowed
                val wordBreak = char == 0 || lineChar == 1

                // look up a word splitter for the language
                val impl = Language.DEFAULT
                // The splitter is looked up again for every character, although it depends only on
                // lang.
                val implLanguage = LanguageUtils.findLanguage(lang)
                val wordSplitter = if (implLanguage != null) {
                    WordSplitter.forLanguage(implLanguage)
                } else null

                if (char == 0 || lineBreak) {
                    // new word
                    val paragraphEnd = lineChar == 1 || lineBreak
                    // drop the trailing line feeds at the end of a line
                    val word = if (lineBreak) {
                        // Trailing line feeds are dropped from the text of a run that ends at a
                        // hard break, so they are never drawn.
                        text.subSequence(startIndex = textStart, endIndex = i + 1).trimEnd('\n', '\r')
                    } else {
                        text.subSequence(startIndex = textStart, endIndex = i + 1)
                    }

                    // split the word further by the language's word splitter
                    val splitWords = if (wordSplitter != null && !word.isBlank()) {
                        wordSplitter.split(word.toString())
                    } else {
                        listOf(word)
                    }

                    splitWords.forEachIndexed { index, word ->
                        // case 1: `word` break by breaker
                        // case 2: `word` break by splitter
                        words.add(
                            TextRun(
                                start = textStart,
                                length = word.length,
                                paragraphStart = startParagraph,
                                paragraphEnd = if (index == splitWords.size - 1) lineBreak else false,
                                lineEnd = if (index == splitWords.size - 1) paragraphEnd else true,
                                justifiable = if (index == splitWords.size - 1) wordBreak else false,
                                hyphen = index != splitWords.size - 1, // not last
                                text = word
                            )
                        )
                        textStart += word.length
                        startParagraph = false
                    }
                    // The next run starts after every character of this word, dropped line feeds
                    // included.
                    textStart = i + 1
                    // The next run starts a paragraph only if this word ended at a hard line
                    // break.
                    startParagraph = lineBreak
                }
            }
            return words
        }
    }
}
