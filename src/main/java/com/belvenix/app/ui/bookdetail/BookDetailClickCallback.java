package com.belvenix.app.ui.bookdetail;

public interface BookDetailClickCallback {
    /**
     * This is the only abstract method, so a lambda can implement the interface.
     */
    void onPositionChanged(int i, int i2);
}
