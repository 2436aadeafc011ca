/*
 * Each setting arrives as a single int, with one method for each setting.
 */
package com.belvenix.app.ui.reader

/** The reader settings' text changes: the line spacing and the font size that were picked. */
interface ReaderSettingListener {
    fun onSpacingChanged(value: Int)

    fun onFontSizeChanged(value: Int)
}
