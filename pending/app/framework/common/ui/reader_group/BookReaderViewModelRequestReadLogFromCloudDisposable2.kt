/*
 * Forwards each ReadLog it receives to viewModel.readLogs unchanged, keeping no state of its own.
 */
package app.framework.common.ui.reader_group

import domain.ReadLog
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class BookReaderViewModelRequestReadLogFromCloudDisposable2(private val viewModel: BookReaderViewModel) :
    Lambda<Unit>(1), Function1<ReadLog, Unit> {
    override fun invoke(it: ReadLog) {
        viewModel.readLogs.onNext(it)
    }
}
