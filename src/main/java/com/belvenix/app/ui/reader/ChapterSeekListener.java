package com.belvenix.app.ui.reader;

/**
 * Declares no methods; the seek bar listener casts it to WelvaNoConfig to reach the fragment.
 */
public interface ChapterSeekListener {
}
