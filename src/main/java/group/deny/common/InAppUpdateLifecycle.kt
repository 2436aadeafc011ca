/*
 * A base lifecycle observer that starts an in-app update for an activity. A finished download
 * reaches the subclass's onUpdateDownloaded through InstallStateListener.
 */
package group.deny.common

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import group.deny.common.createAppUpdateManager
import group.deny.common.updateAppAction
import group.deny.belvenix.injection.Injection

abstract class InAppUpdateLifecycle(val activity: FragmentActivity) : LifecycleObserver {
  val repository = Injection.provideSystemDataRepository()

  val appUpdateManager by lazy {
    createAppUpdateManager(this)
  }

  val installStateListener = InstallStateListener(this)

  abstract fun onUpdateDownloaded()

  /**
   * Attaches updateAppAction to the update-info task, then registers the install listener that
   * onDestroy removes.
   */
  fun updateApp(type: Int) {
    appUpdateManager.appUpdateInfo
      .addOnSuccessListener(updateAppAction(this, type))
    appUpdateManager.registerListener(installStateListener)
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
  fun onCreate(){

  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  fun onDestroy() {
    // Reading appUpdateManager here creates it if updateApp never ran.
    appUpdateManager.unregisterListener(installStateListener)
  }

  fun completeUpdate2() {
    appUpdateManager.completeUpdate()
  }
}
