/*
 * Final class with only an empty public no-argument constructor.
 */
package com.belvenix.app.ui.bookdetail;

public final class BookDetailStub {
    public BookDetailStub() {
    }
}
