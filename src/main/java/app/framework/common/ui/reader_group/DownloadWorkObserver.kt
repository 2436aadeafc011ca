/*
 * Mirrors the state of observed WorkManager work onto the fragment's isDownloading flag, reading
 * only the first WorkInfo of each update; an empty list counts as not downloading.
 */
package app.framework.common.ui.reader_group

import androidx.lifecycle.Observer
import androidx.work.WorkInfo

class DownloadWorkObserver(
    val fragment: WelvaNoFragment
) : Observer<List<WorkInfo>> {
    override fun onChanged(t: List<WorkInfo>) {
        if (t.isEmpty()) {
            fragment.isDownloading = false
            return
        }
        // Only the first entry decides. States other than SUCCEEDED, FAILED and RUNNING, such as
        // ENQUEUED, BLOCKED or CANCELLED, leave the flag as it was.
        val downloadWorkInfo = t[0]
        if (downloadWorkInfo.state == WorkInfo.State.SUCCEEDED) {
            fragment.isDownloading = false
        }
        if (downloadWorkInfo.state == WorkInfo.State.FAILED) {
            fragment.isDownloading = false
        }
        if (downloadWorkInfo.state == WorkInfo.State.RUNNING) {
            val progress = downloadWorkInfo.progress
            val runningOnDownloadProgress: Float =
                progress.keyValueMap["download_progress"] as? Float
                ?: 0.0f
            fragment.isDownloading = true
        }
    }
}
