/*
 * Forwards a retry click and its view to the given fragment's onRetryClick, unchanged.
 */
package com.velnolor.app.ui.home.tag

import android.view.View

/** Hands a retry click on the tag book list to its fragment. */
object RetryClickHandler {
    fun onRetryClick(fragment: TagBookListFragment, view: View) = fragment.onRetryClick(view)
}
