/*
 * Wraps any report-chapter data in a Resource with success status, without checking the data.
 */
package app.framework.common.ui.reader_group

import md.Resource
import md.ResourceState
import pc.ReportChapterData

internal object ReportChapterMapper : (ReportChapterData) -> Resource<ReportChapterData> {
    override fun invoke(it: ReportChapterData): Resource<ReportChapterData> {
        return Resource(ResourceState.SuccessStatus, it)
    }
}
