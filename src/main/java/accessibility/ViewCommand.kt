/*
 * Has the same shape as ViewAction, but is a distinct type that cannot replace it.
 */
package accessibility

import android.view.View

/** A command performed on a view (an accessibility action); true when it was handled. */
interface ViewCommand {
    fun perform(view: View): Boolean
}
