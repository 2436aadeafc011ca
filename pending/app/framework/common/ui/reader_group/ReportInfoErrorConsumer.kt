/*
 * Turns a failure to load report info into an error Resource with null data, using code and desc
 * from d_2.C0. It publishes it on the subject that ReportInfoSuccessConsumer also feeds.
 */
package app.framework.common.ui.reader_group

import com.google.android.play.core.appupdate.d_2
import md.Resource
import md.ResourceState

internal class ReportInfoErrorConsumer(
    private val model: BookReaderViewModel
) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        model.reportInfoSubject.onNext(
            Resource(
                ResourceState.ErrorStatus(
                    code = d_2.C0(e).code,
                    message = d_2.C0(e).desc
                ),
                null
            )
        )
    }
}
