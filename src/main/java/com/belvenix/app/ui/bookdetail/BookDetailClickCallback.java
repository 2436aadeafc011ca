package com.belvenix.app.ui.bookdetail;

public interface BookDetailClickCallback {
    /**
     * This is the only abstract method, so a lambda can implement the interface.
     */
    void onItemRangeChanged(int i, int i2);

    // A comment was posted on chapter i (paragraph i2); the comment screens call it by these
    // names too.
    default void onPositionChanged(int i, int i2) {
        onItemRangeChanged(i, i2);
    }

    default void onCommentPosted(int i, int i2) {
        onItemRangeChanged(i, i2);
    }
}
