/*
 * Declares no methods; implementing it adds no behaviour to a type.
 */
package com.belvenix.app.ui.reader.dialog.end;

public interface EndDialogCallback {
}
