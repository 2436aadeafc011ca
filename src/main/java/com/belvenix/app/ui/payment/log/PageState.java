/*
 * Names four page states: loading, error, empty and complete.
 */
package com.belvenix.app.ui.payment.log;

public enum PageState {
    LOADING,
    ERROR,
    EMPTY,
    COMPLETE
}
