/*
 * Aliases let the dialogs and the delegate fragment name shared classes by role.
 * ActiveItemRunnable and ActionDialogCallback are the same DialogClickListener type and can be
 * used interchangeably.
 */
package com.belvenix.app

import android.view.View

// Classes that this package names are the ones declared below: the user-action dialogs take the
// one click listener class for their callbacks; the delegate fragment's work observer and its
// view-model factory.
typealias ActiveItemRunnable = DialogClickListener
typealias ActionDialogCallback = DialogClickListener
typealias ActionDialogDelegateObserver = WorkResultObserver
typealias ViewModelFactory = DefaultViewModelFactory
typealias OnActionClickListener = View.OnClickListener
