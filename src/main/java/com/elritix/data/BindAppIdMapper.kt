/*
 * A stateless function object from the network MessageModel to the app's Message, so callers can
 * pass it wherever that converter type is expected.
 */
package com.elritix.data

import com.elritix.common.network.model.MessageModel
import app.model.Message

object BindAppIdMapper : Function1<MessageModel, Message> {
    override final fun invoke(it: com.elritix.common.network.model.MessageModel): app.model.Message {
        // Conversion is delegated entirely to NetworkModelMapper.toMessage; this object adds no mapping of its own.
        return com.google.android.play.core.appupdate.NetworkModelMapper.toMessage(it);
    }

}
