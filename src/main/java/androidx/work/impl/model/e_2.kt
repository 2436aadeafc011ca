/*
 * Implements the install-referrer listener. It reports a result only when c is a ReferrerCallback;
 * otherwise setup results are ignored.
 */
package androidx.work.impl.model

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import group.deny.attribution.ReferrerCallback

/**
 * A holder of two values (b, c) whose use the kind decides: kind 9 listens to the install-referrer
 * connection of client b and tells c (a ReferrerCallback) the referrer; the account screen keeps
 * its owner (b) and the platform to unbind (c) in one.
 */
class e_2(@JvmField val kind: Int, @JvmField val b: Any?, @JvmField val c: Any?) : InstallReferrerStateListener {

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        // A holder whose c is not a ReferrerCallback, such as the account screen's, returns here,
        // and b is never cast.
        val callback = c as? ReferrerCallback ?: return
        val client = b as InstallReferrerClient
        if (responseCode != InstallReferrerClient.InstallReferrerResponse.OK) {
            callback.onNoReferrer()
            return
        }
        val referrer = client.installReferrer.installReferrer
        // A null or blank referrer string counts as no referrer. Either way, the connection is
        // then ended.
        if (referrer.isNullOrBlank()) callback.onNoReferrer() else callback.onReferrer(referrer)
        client.endConnection()
    }

    /**
     * A dropped connection is neither retried nor reported.
     */
    override fun onInstallReferrerServiceDisconnected() {
    }
}
