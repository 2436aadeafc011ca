/*
 * A mutable builder that collects the backend name, priority and extras, then copies them into the
 * datatransport TransportContext builder in build.
 */
package transport

import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.TransportContext

/** Builds a transport context (backend, priority, extras) as stored with the queued events. */
object TransportContextRecord {
    @JvmStatic
    fun builder(): Builder = Builder()

    class Builder {
        private var backendName: String? = null
        // Priority starts at DEFAULT and extras at null, so a build that sets only the backend
        // name yields the default priority and no extras.
        var priority: Priority = Priority.DEFAULT
        var extras: ByteArray? = null

        fun setBackendName(name: String?): Builder {
            backendName = name
            return this
        }

        fun build(): TransportContext =
            TransportContext.builder().setBackendName(backendName).setPriority(priority).setExtras(extras).build()
    }
}
