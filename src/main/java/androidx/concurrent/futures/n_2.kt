/*
 * Each run asks ViewCompat to dispatch window insets to view again, which reaches any insets
 * listener set on it.
 */
package androidx.concurrent.futures

import android.view.View
import androidx.core.view.ViewCompat

/**
 * The reader's one-shot pre-draw step (kind 3 from WelvaNoFragment): asks for the window insets
 * again once the view is laid out, so the insets listener set just before applies them.
 */
class n_2(private val view: View, private val kind: Int, private val target: Any?, private val flag: Boolean) : Runnable {
    override fun run() {
        ViewCompat.requestApplyInsets(view)
    }
}
