package com.elritix.data

import com.elritix.common.network.model.MessageModel

class TrackingDataRepositoryReportInstallReferrerV2Lambda1(
    repository: TrackingDataRepository
) : Function1<MessageModel?, Unit> {
    /**
     * The constructor parameter is not stored here, so this stays null.
     */
    internal var repository: TrackingDataRepository? = null

    override final operator fun invoke(p0: MessageModel?) {
        // The repository reference is never assigned, so this always fails.
        throw NullPointerException();
    }

}
