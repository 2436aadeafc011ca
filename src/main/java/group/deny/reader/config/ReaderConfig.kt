package group.deny.reader.config

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable

/**
 * 阅读器属性对象
 *
 * @param theme 设置默认主题
 */
class ReaderConfig(theme: Theme) {

    var onChanged: (() -> Unit)? = null
    /**
     * Pending change bits from DIRTY_FLAG_*. Setters OR them in; notifyObservers reports them and
     * resets to 0.
     */
    private var dirtyFlags: Int = 0

    private var observers: ArrayList<OptionObserver>? = null

    var theme: Theme = theme
        set(value) {
            // Assigning an equal theme leaves the flag unset, so observers are not told of a
            // change that did not happen.
            if (field == value) return
            field = value
            dirtyFlags = dirtyFlags or DIRTY_FLAG_THEME
        }

    fun getThemeDrawable(context: Context): Drawable {
        return theme.getDrawable(context, true)
    }

    fun getPlainDrawable(context: Context): Drawable {
        return theme.getDrawable(context, false)
    }

    private val onPropertyChanged = OnPropertyChanged(this)
    var primaryFontSize: Int by ReaderPropertyDelegate(onPropertyChanged, 0)
    var secondaryFontSize: Int by ReaderPropertyDelegate(onPropertyChanged, 0)
    var marginTop: Int by ReaderPropertyDelegate(onPropertyChanged, 0)
    var marginStart: Int by ReaderPropertyDelegate(onPropertyChanged, 0)
    var marginEnd: Int by ReaderPropertyDelegate(onPropertyChanged, 0)
    var marginBottom: Int by ReaderPropertyDelegate(onPropertyChanged, 0)
    var lineSpaceExtra: Int by ReaderPropertyDelegate(onPropertyChanged, 0)
    var paragraphSpaceExtra: Int by ReaderPropertyDelegate(onPropertyChanged, 0)
    var marginTopExtra: Int by ReaderPropertyDelegate(onPropertyChanged, 0)
    var headerMarginTop: Int by ReaderPropertyDelegate(onPropertyChanged, 0)
    var headerMarginBottom: Int by ReaderPropertyDelegate(onPropertyChanged, 0)
    var indent: Boolean by ReaderPropertyDelegate(onPropertyChanged, true)
    var justify: Boolean by ReaderPropertyDelegate(onPropertyChanged, true)
    var typeface: Typeface? by ReaderPropertyDelegate(onPropertyChanged, null)

    var typefaceName: String = ""

    /** The theme id to go back to when night mode is turned off again (the "restoreTheme" preference). */
    var restoreTheme: String = ""

    var lang: OptionConfig.LANG = OptionConfig.LANG.zh_CN
        set(value) {
            if (field == value) return
            field = value
            dirtyFlags = dirtyFlags or DIRTY_FLAG_LANG
        }

    /**
     * Flags are copied and cleared before any observer runs, so a theme or lang set inside a
     * callback waits for the next call. Example: theme and lang both changed gives 0x08 or 0x04 =
     * 0x0C, so each observer gets (true, false, true).
     */
    fun notifyObservers() {
        if (dirtyFlags > 0) {
            val mDirtyFlags: Int = dirtyFlags
            dirtyFlags = 0
            observers?.forEach {
                it.onOptionChanged(
                    mDirtyFlags and DIRTY_FLAG_THEME > 0,
                    mDirtyFlags and DIRTY_FLAG_TYPEFACE > 0,
                    mDirtyFlags and DIRTY_FLAG_LANG > 0
                )
            }
        }
    }


    /**
     * The list is created on first add. Duplicates are not filtered, so an observer added twice is
     * called twice.
     */
    fun addObserver(observer: OptionObserver) {
        if (observers == null) {
            observers = arrayListOf()
        }
        observers?.add(observer)
    }

    /** The theme to go back to when night mode is left (the theme switch's name for [restoreTheme]). */
    var previousThemeId: String
        get() = restoreTheme
        set(value) {
            restoreTheme = value
        }

    /** The pending change bits (DIRTY_FLAG_*), as the theme switch sets them. */
    var changeFlags: Int
        get() = dirtyFlags
        set(value) {
            dirtyFlags = value
        }

    /** Tells the observers of the pending changes. */
    fun commit() = notifyObservers()

    /** The reader's background for the current theme. */
    fun backgroundDrawable(context: Context): Drawable = getThemeDrawable(context)

    // The reader fragment registers itself and its reader view under this name.
    fun addListener(observer: OptionObserver) = addObserver(observer)

    /** A reader view hears (theme, size, layout): the typeface changes the text's size, the language its layout. */
    fun addListener(observer: OptionConfig.ConfigObserver) = addObserver(object : OptionObserver {
        override fun onOptionChanged(themeChanged: Boolean, typefaceChanged: Boolean, langChanged: Boolean) =
            observer.onConfigChanged(themeChanged, typefaceChanged, langChanged)
    })

    class OnPropertyChanged(private val obj: ReaderConfig) {
        /**
         * propertyId is ignored. Any delegated property change (a size, margin or spacing) marks
         * the text's size changed and flushes it with the flags the theme or lang setters set.
         */
        operator fun invoke(propertyId: Int) {
            obj.dirtyFlags = obj.dirtyFlags or DIRTY_FLAG_TYPEFACE
            obj.notifyObservers()
        }
    }

    // The names the text layout reads the options by.
    fun isJustified(): Boolean = justify
    fun bodyTextSize(): Int = primaryFontSize
    fun pageEndTextSize(): Int = secondaryFontSize
    fun paddingLeft(): Float = marginStart.toFloat()
    fun paddingRight(): Float = marginEnd.toFloat()
    // padding above and below the header line, and the gap between header and text
    fun lineSpacing(): Float = marginTop.toFloat()
    fun lineGap(): Float = marginTopExtra.toFloat()
    // padding above and below the page end line
    fun verticalPadding(): Float = marginBottom.toFloat()
    // the page end line's padding, under the name the page view reads it by (the spacing
    // between lines and after a paragraph is read as lineSpaceExtra and paragraphSpaceExtra)
    fun bottomPadding(): Float = marginBottom.toFloat()
    // The names the page view reads the options by: the text's side margins, the header's padding
    // and the extra space above it, where the chapter title starts, whether paragraphs are
    // indented, and the page background.
    fun leftPadding(): Int = marginStart
    fun rightPadding(): Int = marginEnd
    fun headerHeight(): Int = marginTop
    fun headerSpacing(): Int = marginTopExtra

    // The text area's offsets under the names the reader's gesture listener uses (the page view
    // draws the text at leftPadding, and two header heights plus the header spacing down).
    fun leftMargin(): Int = leftPadding()
    fun topMargin(): Int = headerHeight()
    fun bottomInset(): Int = headerSpacing()
    fun firstLineOffset(): Float = headerMarginTop.toFloat()
    fun contentOffset(): Boolean = indent
    fun endBookNameTextSize(): Float = primaryFontSize.toFloat()
    fun background(context: Context): Drawable = getThemeDrawable(context)
    // space above and below the chapter title
    fun paragraphTopSpacing(): Float = headerMarginTop.toFloat()
    fun paragraphBottomSpacing(): Float = headerMarginBottom.toFloat()

    companion object {
        const val DIRTY_FLAG_THEME: Int = 0x08
        const val DIRTY_FLAG_TYPEFACE: Int = 0x02
        const val DIRTY_FLAG_LANG: Int = 0x04
    }


}
