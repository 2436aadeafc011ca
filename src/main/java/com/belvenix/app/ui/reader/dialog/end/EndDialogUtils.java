/*
 * Final class with no fields, constructors or methods declared.
 */
package com.belvenix.app.ui.reader.dialog.end;

public final class EndDialogUtils {
}
