/*
 * Adds nothing to androidx ViewModel; it is abstract and declares no members.
 */
package com.belvenix.app.ui.reader;

import androidx.lifecycle.ViewModel;

public abstract class ReaderPanelViewModel extends ViewModel {
}
