/*
 * Supplies TransportFactory instances for datatransport component registration. Each one
 * initializes the transport runtime with the application, then makes a factory for a CCT
 * destination. A separate object exposes a substring check under a short name.
 */
package com.belvenix.app.ui.login

import com.belvenix.app.BelveNixApplication
import com.google.android.datatransport.TransportFactory
import com.google.android.datatransport.cct.CCTDestination
import com.google.android.datatransport.runtime.Destination
import com.google.android.datatransport.runtime.TransportRuntime
import group.deny.ad.core.database.ComponentContainer

/**
 * Firebase datatransport's registrar factories under the short names LoginSwitchDispatcher's
 * component factory calls (kinds 25, 26 and the rest): each starts the transport runtime on the
 * running application and makes a TransportFactory for its destination (a and b the legacy CCT
 * destination, c the current one).
 */
object TransportFactories {
    /**
     * a, b and c never read their container, so only the destination differs between them.
     */
    private fun factory(destination: Destination): TransportFactory {
        // Initialization must come first, because getInstance throws if the runtime was never set
        // up.
        TransportRuntime.initialize(BelveNixApplication.instance)
        return TransportRuntime.getInstance().newFactory(destination)
    }

    fun a(container: ComponentContainer): TransportFactory = factory(CCTDestination.LEGACY_INSTANCE)

    fun b(container: ComponentContainer): TransportFactory = factory(CCTDestination.LEGACY_INSTANCE)

    fun c(container: ComponentContainer): TransportFactory = factory(CCTDestination.INSTANCE)
}

/** The string test the screen-view filter calls under a short name: whether [text] contains [part]. */
object LoginTextNames {
    fun p(text: CharSequence, part: CharSequence): Boolean = text.contains(part)
}
