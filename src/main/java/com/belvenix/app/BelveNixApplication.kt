package com.belvenix.app

import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.firebase.b_2
import useraction.UserActionDialogData

/**
 * The application: sets up the app-wide parts at start and holds the state that screens and
 * workers share.
 */
class BelveNixApplication : Application() {

    companion object {
        const val DEFAULT_ID = 0
    }

    // The user-action dialog data that ActionDialogWorker stores; the delegate fragment and
    // BaseActivity read the same value under the names they use.
    var userActionDialogData: UserActionDialogData? = null
    val spareHelper get() = userActionDialogData
    val dialogData get() = userActionDialogData

    override fun onCreate() {
        super.onCreate()
        b_2.init(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppProcessObserver())
    }
}
