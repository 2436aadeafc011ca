/*
 * Adds an extension on JsonWriteHelper that builds a work request from the tag and data and
 * enqueues it under a unique name.
 */
package group.deny.app.analytics

import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.impl.WorkManagerImpl
import app.framework.common.ui.reader_group.JsonWriteHelper
import app.work.util.ParcelReader

/**
 * Enqueues the worker that [tag] names (ParcelReader.createWorkRequest) with [data] as unique work
 * [uniqueName] under [policy]; the analytics code calls it for the book-click report.
 */
internal fun JsonWriteHelper.enqueueUniqueWork(
    uniqueName: String,
    data: Data?,
    workManager: WorkManagerImpl,
    tag: String,
    policy: ExistingWorkPolicy
) {
    // When work with the same unique name is already queued, the policy decides whether the new
    // request replaces it, is dropped, or is appended.
    workManager.enqueueUniqueWork(uniqueName, policy, ParcelReader.createWorkRequest(tag, data))
}
