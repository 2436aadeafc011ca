/*
 * A single-method callback that takes the target view and reports whether it was handled.
 */
package accessibility

import android.view.View

/** An action performed on a view; true when it was handled. */
interface ViewAction {
    fun perform(v: View): Boolean
}
