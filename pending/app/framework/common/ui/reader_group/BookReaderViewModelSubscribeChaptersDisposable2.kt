/*
 * Reports a failure as a pair of code and desc from resolveError on viewModel.subscribeError;
 * unlike the SubscribeEvent handlers, it emits a plain pair.
 */
package app.framework.common.ui.reader_group

import com.google.android.play.core.appupdate.resolveError
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class BookReaderViewModelSubscribeChaptersDisposable2(private val viewModel: BookReaderViewModel) :
    Lambda<Unit>(1), Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        viewModel.subscribeError.onNext(Pair(it.resolveError().code, it.resolveError().desc))
    }
}
