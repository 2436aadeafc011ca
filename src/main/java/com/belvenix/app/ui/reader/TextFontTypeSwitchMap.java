/*
 * Builds, once at class load, an array from each TextFontType ordinal to a 1-based case number; a
 * constant missing at run time is skipped and its slot stays 0.
 */
package com.belvenix.app.ui.reader;

/**
 * Switch table that maps each {@link TextFontType} to its case index.
 */
public abstract class TextFontTypeSwitchMap {
    public static final int[] $SwitchMap$com$belvenix$app$ui$reader$TextFontType;

    static {
        int[] map = new int[TextFontType.values().length];
        try {
            map[TextFontType.LATO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[TextFontType.LIBRE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$belvenix$app$ui$reader$TextFontType = map;
    }
}
