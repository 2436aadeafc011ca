/*
 * Publishes every refresh failure to the model's error subject as an error status, with the code
 * and desc taken from the d_2.C0 result.
 */
package app.framework.common.ui.reader_group

import com.google.android.play.core.appupdate.d_2
import md.ResourceState

internal class RefreshChapterErrorConsumer(
    private val model: BookReaderViewModel
) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        model.errorSubject.onNext(
            ResourceState.ErrorStatus(
                code = d_2.C0(e).code,
                message = d_2.C0(e).desc
            )
        )
    }
}
