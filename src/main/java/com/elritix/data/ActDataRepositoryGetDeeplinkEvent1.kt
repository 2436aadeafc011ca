/*
 * Copies the deeplink event network model field by field into a DeeplinkEvent: image, name, type,
 * event id and receive status, in that order.
 */
package com.elritix.data

import app.model.DeeplinkEvent
import com.elritix.data.network.model.DeeplinkEventModel

internal object ActDataRepositoryGetDeeplinkEvent1 : (DeeplinkEventModel) -> DeeplinkEvent {
    override fun invoke(it: DeeplinkEventModel): DeeplinkEvent {
        return DeeplinkEvent(
            it.eventImage,
            it.eventName,
            it.eventType,
            it.ndlEventId,
            it.receiveStatus
        )
    }
}
