/*
 * Turns a message response into an app Message by handing all the work to
 * NetworkModelMapper.toMessage, so any change to the mapping belongs in that method.
 */
package com.elritix.data

import com.elritix.common.network.model.MessageModel
import app.model.Message

object TrackingDataRepositoryReportInstallReferrerV2Lambda2 : Function1<MessageModel, Message> {
    override final fun invoke(it: com.elritix.common.network.model.MessageModel): app.model.Message {
        // Same conversion as the bind-app-id mapper, via NetworkModelMapper.toMessage.
        return com.google.android.play.core.appupdate.NetworkModelMapper.toMessage(it);
    }

}
