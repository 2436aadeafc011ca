/*
 * Holds a reader's display settings and theme, and batches changes into bit flags that reach
 * registered observers only when notifyObservers is called. Each delegated layout, font and
 * typeface property gets a callback that ORs in the UI bit, and a real change of lang ORs in the
 * language bit. notifyObservers clears the flags before it dispatches, so each batch is reported
 * once, with the same three booleans for every observer.
 */
package group.deny.reader.config

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import group.deny.reader.config.Theme as ReaderTheme

class OptionConfig(var theme: ReaderTheme) {

  private val EMPTY_INT = 0
  private val EMPTY_BOOLEAN = true
  fun createDrawable(context: Context): Drawable = theme.getDrawable(context, false)

  private var dirtyFlags = 0
  /**
   * Shared by every ConfigDelegate below, and it ORs in only mUIChange, so these properties never
   * queue a theme or language change.
   */
  private val onChanged: () -> Unit = { dirtyFlags = dirtyFlags or mUIChange }

  private val primaryFontSizeDelegate = ConfigDelegate(onChanged, EMPTY_INT)
  var primaryFontSize by primaryFontSizeDelegate

  private val secondaryFontSizeDelegate = ConfigDelegate(onChanged, EMPTY_INT)
  var secondaryFontSize by secondaryFontSizeDelegate

  private val marginTopDelegate = ConfigDelegate(onChanged, EMPTY_INT)
  var marginTop by marginTopDelegate
  private val marginStartDelegate = ConfigDelegate(onChanged, EMPTY_INT)
  var marginStart by marginStartDelegate

  private val marginEndDelegate = ConfigDelegate(onChanged, EMPTY_INT)
  var marginEnd by marginEndDelegate
  private val marginBottomDelegate = ConfigDelegate(onChanged, EMPTY_INT)
  var marginBottom by marginBottomDelegate

  private val lineSpaceExtraDelegate = ConfigDelegate(onChanged, EMPTY_INT)
  var lineSpaceExtra by lineSpaceExtraDelegate

  private val paragraphSpaceExtraDelegate = ConfigDelegate(onChanged, EMPTY_INT)
  var paragraphSpaceExtra by paragraphSpaceExtraDelegate

  private val marginTopExtraDelegate = ConfigDelegate(onChanged, EMPTY_INT)
  var marginTopExtra by marginTopExtraDelegate

  private val headerMarginTopDelegate = ConfigDelegate(onChanged, EMPTY_INT)
  var headerMarginTop by headerMarginTopDelegate

  private val headerMarginBottomDelegate = ConfigDelegate(onChanged, EMPTY_INT)
  var headerMarginBottom by headerMarginBottomDelegate

  private val indentDelegate = ConfigDelegate(onChanged, EMPTY_BOOLEAN)
  var indent by indentDelegate

  private val justifyDelegate = ConfigDelegate(onChanged, EMPTY_BOOLEAN)
  var justify by justifyDelegate

  private val typefaceDelegate = ConfigDelegate<Typeface?>(onChanged, null)

  var typeface by typefaceDelegate

  fun isNightMode() = theme.isNightTheme()

  fun getTextColor(): Int = theme.getTextColor()

  /**
   * Returns 0 when the background is not a ColorDrawable, because the safe cast then gives null.
   */
  fun getBackgroundColor(context: Context): Int = (theme.getBackground(context, false) as? ColorDrawable)?.color ?: 0

  fun getThemeId(): String = theme.getThemeId()

  interface ConfigObserver {
    fun onConfigChanged(isTheme: Boolean, isUI: Boolean, isLang: Boolean)
  }

  private var observers: ArrayList<ConfigObserver>? = null

  fun notifyObservers() {
    // Flags only ever gain positive bits, so a value above zero means at least one change is
    // pending.
    if (dirtyFlags > 0) {
      val currentFlags = dirtyFlags
      // Cleared before observers run, so a change made inside a callback stays pending for the
      // next call instead of being dropped.
      dirtyFlags = 0
      observers?.forEach {
        // Example: flags 0x6 give isTheme false, isUI true and isLang true.
        val isTheme = (currentFlags and mThemeChange) > 0
        val isUI = (currentFlags and mUIChange) > 0
        val isLang = (currentFlags and mLangChange) > 0
        it.onConfigChanged(isTheme, isUI, isLang)
      }
    }
  }

  private fun notifyLangChanged() {
    dirtyFlags = dirtyFlags or mLangChange
  }

  /**
   * Duplicates are not filtered, so an observer added twice is notified twice per batch.
   */
  fun addObserver(observer: ConfigObserver) {
    if (observers == null) {
      observers = ArrayList()
    }
    observers?.add(observer)
  }

  var lang: LANG = LANG.zh_CN
    set(value) {
      // Assigning the current language again queues no language change.
      if (field == value) return
      field = value
      notifyLangChanged()
    }

  enum class LANG(val value: String) {
    zh_CN("zh_cn"),
    zh_TW("zh_tw"),
    en_US("en_us"),
    es_ES("es_es"),
  }
  // theme
  var restoreTheme: String = ""

  /**
   * Each constant is a distinct single bit, so they combine in dirtyFlags and can be tested
   * independently.
   */
  companion object {
    const val mThemeChange = 0x8
    const val mUIChange = 0x2
    const val mLangChange = 0x4
  }
}
