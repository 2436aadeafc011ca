/*
 * Forwards each UserVipDetail it receives to viewModel.vipDetails unchanged, keeping no state of
 * its own.
 */
package app.framework.common.ui.reader_group

import domain.UserVipDetail
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class BookReaderViewModelSubscribeVipInfoDisposable1(private val viewModel: BookReaderViewModel) :
    Lambda<Unit>(1), Function1<UserVipDetail, Unit> {
    override fun invoke(it: UserVipDetail) {
        viewModel.vipDetails.onNext(it)
    }
}
