/*
 * Runs one of two view actions when posted: kind 0 asks the input method to show the soft keyboard
 * for the view, and any other kind shows the system bars through the insets controller.
 */
package com.google.android.material.internal

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * A posted view step under the short name its callers use: kind 0 shows the soft keyboard for
 * [view] (once it has focus), kind 1 shows the system bars again (the reader's panels come back).
 */
class l_2(private val view: View, private val kind: Int) : Runnable {
    override fun run() {
        // Only 0 picks the keyboard branch; 1, or any other number, falls to else and shows the
        // system bars.
        when (kind) {
            0 -> {
                // The nullable cast and the safe call mean that a context with no input method
                // service does nothing.
                val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                imm?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            }
            else -> ViewCompat.getWindowInsetsController(view)?.show(WindowInsetsCompat.Type.systemBars())
        }
    }
}
