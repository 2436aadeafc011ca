/*
 * Reports a failure under a caller-supplied tag when a network service registration fails, or when
 * the system registers the service under a different name than the one requested. Unregistration
 * callbacks do nothing.
 */
package nsd

import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo

class NsdRegistrationListener(private val serviceName: String, private val failureTag: String) : NsdManager.RegistrationListener {
    override fun onServiceRegistered(info: NsdServiceInfo) {
        // The service ended up registered under a different name than requested
        if (serviceName != info.serviceName) {
            NsdRegistrations.reportFailure(failureTag)
        }
    }

    override fun onRegistrationFailed(serviceInfo: NsdServiceInfo, errorCode: Int) {
        NsdRegistrations.reportFailure(failureTag)
    }

    override fun onServiceUnregistered(serviceInfo: NsdServiceInfo) {

    }

    override fun onUnregistrationFailed(serviceInfo: NsdServiceInfo, errorCode: Int) {
    }
}
