/*
 * Builds an InviteEvent from the network model, carrying code and msg over directly and converting
 * the optional event data block.
 */
package com.elritix.data

import app.model.InviteEvent
import app.model.InviteEventData
import com.elritix.data.network.model.InviteEventModel

internal object ActDataRepositoryGetInviteEventInfo1 : (InviteEventModel) -> InviteEvent {
    override fun invoke(it: InviteEventModel): InviteEvent {
        return InviteEvent(
            it.code,
            it.msg,
            it.data?.run {
                // Only built when data is non-null; a missing data block leaves the InviteEvent's
                // data null.
                InviteEventData(
                    eventId,
                    eventName,
                    eventDesc,
                    eventImg
                )
            }
        )
    }
}
