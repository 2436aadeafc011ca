/*
 * Forwards each report-chapter Resource to the model's report-chapter subject exactly as received,
 * without checking its state.
 */
package app.framework.common.ui.reader_group

import md.Resource
import pc.ReportChapterData

internal class ReportChapterConsumer(
    private val model: BookReaderViewModel
) : (Resource<ReportChapterData>) -> Unit {

    override fun invoke(resource: Resource<ReportChapterData>) {
        model.reportChapterSubject.onNext(resource)
    }
}
