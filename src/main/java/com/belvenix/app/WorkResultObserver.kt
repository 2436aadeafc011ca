/*
 * Observer that runs fragment.triggerPageEvent for its page once the observed WorkInfo reaches
 * SUCCEEDED. It skips the call when the application's dialogData is null and ignores all other
 * states.
 */
package com.belvenix.app

import androidx.lifecycle.Observer
import androidx.work.WorkInfo

class WorkResultObserver(
    private val fragment: ActionDialogDelegateFragment,
    private val page: String
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if ((value as WorkInfo?)?.state == WorkInfo.State.SUCCEEDED) {
            val dialogData = fragment.getApplication().dialogData
            if (dialogData != null) {
                fragment.triggerPageEvent(page, dialogData)
            }
        }
    }
}
