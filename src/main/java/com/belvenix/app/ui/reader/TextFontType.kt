/*
 * The setting is stored by ordinal, so entries must keep this order, and new ones go last.
 */
package com.belvenix.app.ui.reader

/** The reader's text font choices; the stored setting is the ordinal (0 system, 1 Lato, 2 Libre Baskerville). */
enum class TextFontType {
    SYSTEM,
    LATO,
    LIBRE,
}
