/*
 * Read-only extension properties that return the binding's own TextViews under other names.
 */
package com.belvenix.app.ui.dialog

import android.widget.TextView
import app.binding.DialogBinding

// The dialog binding's buttons under the names the update dialog uses for them.
internal val DialogBinding.negativeButton: TextView get() = negative
internal val DialogBinding.positiveButton: TextView get() = positive
