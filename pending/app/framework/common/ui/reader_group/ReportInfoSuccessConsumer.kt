/*
 * Publishes the loaded report info list as a success Resource on the subject that
 * ReportInfoErrorConsumer uses for failures.
 */
package app.framework.common.ui.reader_group

import md.Resource
import md.ResourceState
import pc.ReportBookInfo

internal class ReportInfoSuccessConsumer(
    private val model: BookReaderViewModel
) : (List<ReportBookInfo>) -> Unit {

    override fun invoke(data: List<ReportBookInfo>) {
        model.reportInfoSubject.onNext(
            Resource(ResourceState.SuccessStatus, data)
        )
    }
}
