/*
 * Play Core in-app update helpers: one makes a manager bound to the lifecycle's activity, and the
 * other gives a success listener for the update-info request. That listener starts the flow only
 * when an update is available and the requested type is allowed.
 */
package group.deny.common

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.tasks.OnSuccessListener

/** The request code of the in-app update flow that [updateAppAction] starts. */
const val IN_APP_UPDATE_REQUEST_CODE = 1001

/** Play Core's update manager for the lifecycle's activity. */
fun createAppUpdateManager(lifecycle: InAppUpdateLifecycle): AppUpdateManager =
    AppUpdateManagerFactory.create(lifecycle.activity)

/**
 * Starts the in-app update flow of [type] (flexible or immediate) when the store reports an
 * update that allows it; otherwise does nothing.
 */
fun updateAppAction(lifecycle: InAppUpdateLifecycle, type: Int): OnSuccessListener<AppUpdateInfo> =
    OnSuccessListener { info ->
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(type)) {
            // Uses the lifecycle's stored manager, not a new one; the result comes back to the
            // activity's onActivityResult under IN_APP_UPDATE_REQUEST_CODE.
            lifecycle.appUpdateManager.startUpdateFlowForResult(info, type, lifecycle.activity, IN_APP_UPDATE_REQUEST_CODE)
        }
    }
