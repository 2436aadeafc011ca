package com.belvenix.app.ui.bookdetail;

/**
 * Declares no methods; implementing it only tags the type.
 */
public interface BookDetailMarker {
}
