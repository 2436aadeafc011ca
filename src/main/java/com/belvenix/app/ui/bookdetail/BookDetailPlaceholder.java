/*
 * Final class with no members, holding neither state nor behavior.
 */
package com.belvenix.app.ui.bookdetail;

public final class BookDetailPlaceholder {
}
