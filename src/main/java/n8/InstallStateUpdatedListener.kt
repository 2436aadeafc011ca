/*
 * Bridges Play Core's install-state callback to the single method a, so implementers write a
 * instead of onStateUpdate.
 */
package n8

import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.zza

/**
 * Play Core's install-state listener under the name the app's listener implements: each state
 * update reaches [a] with the install status.
 */
interface InstallStateUpdatedListener : com.google.android.play.core.install.InstallStateUpdatedListener {
    fun a(installState: zza)

    override fun onStateUpdate(state: InstallState) {
        // Only the install status is forwarded, wrapped in a new zza.
        a(zza(state.installStatus()))
    }
}
