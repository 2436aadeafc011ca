/*
 * Empty interface with no methods, so implementing it requires nothing.
 */
package com.belvenix.app.ui.bookdetail;

public interface BookDetailCallbacks {
}
