package com.belvenix.app.ui.bookdetail;

/**
 * The score view's submit callback: told when the score was submitted, and when submitting failed.
 */
public interface BookDetailMarker {
    void onSuccess();

    /** Nothing happens on a failure unless the listener says otherwise. */
    default void onError() {
    }
}
