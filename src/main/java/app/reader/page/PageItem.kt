/*
 * Wraps one typeset page of a chapter with its index, page count, title lines and progress text,
 * plus mutable view state. Alias getters expose the constructor values under other names, and
 * paragraphComments keeps its counts in pageExtras.
 */
package app.reader.page

import com.welvano.app.model.PageItem.PageStyle
import typesetting.TextLine
import typesetting.TextPage as Page

data class PageItem(val pageStyle: PageStyle,
                    val chapterId: Int,
                    val page: Page,
                    val pageIndex: Int,
                    val pageSize: Int,
                    val hearTitle: String,
                    val pageContent: String,
                    val pageTitleLines: java.util.ArrayList<TextLine>,
                    val pageChapterProgress: String
                    ) {
    /**
     * These body properties sit outside the data class's equals, hashCode and copy, so copy()
     * resets them.
     */
    var isSelected = false
    var isBookmarked = false
    var tag: Any? = null
    var pageNotes = arrayListOf<Any>()
    var pageExtras = LinkedHashMap<Any, Any>()

    // The names the reader view reads a page by.
    val index: Int get() = pageIndex
    val pageCount: Int get() = pageSize
    val style: PageStyle get() = pageStyle
    var bookmarked: Boolean
        get() = isBookmarked
        /**
         * The setter is renamed on the JVM because isBookmarked already generates a setBookmarked
         * setter.
         */
        @JvmName("setBookmarkedFlag") set(value) {
            isBookmarked = value
        }
    /** Comment counts by paragraph index: the page view draws them from pageExtras. */
    var paragraphComments: Map<Int, Int>
        get() = pageExtras.entries.filter { it.key is Int && it.value is Int }.associate { it.key as Int to it.value as Int }
        set(value) {
            // Clearing first makes assignment a replace, so any other extras are lost.
            pageExtras.clear()
            pageExtras.putAll(value)
        }
}
