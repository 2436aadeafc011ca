/*
 * Passes install-state callbacks to the owning InAppUpdateLifecycle, calling onUpdateDownloaded
 * only when installState.a is 11.
 */
package group.deny.common

import com.google.android.play.core.install.zza
import n8.InstallStateUpdatedListener

class InstallStateListener(val lifecycle: InAppUpdateLifecycle) :
	InstallStateUpdatedListener {
	@Suppress("DEPRECATION")
	override fun a(installState: zza) {
		when (installState.a) {
			// 11: the update has been downloaded
			11 -> {
				lifecycle.onUpdateDownloaded()
			}
		}
	}
}
