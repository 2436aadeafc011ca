package com.belvenix.app.ui.reader;

/**
 * Declares no methods; the brightness path casts it to WelvaNoConfig to reach the activity
 * window.
 */
public interface BrightnessListener {
}
