/*
 * Abstract androidx ViewModel subtype that declares no members of its own.
 */
package com.belvenix.app.ui.reader;

import androidx.lifecycle.ViewModel;

public abstract class ReaderBaseViewModel extends ViewModel {
}
