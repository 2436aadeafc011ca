/*
 * Turns a failure into a SubscribeEvent.Error on viewModel.subscribeEvents, using the code and
 * desc from resolveError; resolveError is called once for each field.
 */
package app.framework.common.ui.reader_group

import com.google.android.play.core.appupdate.resolveError
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import subscription.SubscribeEvent

internal class BookReaderViewModelRequestSubscribeInfoDisposable2(private val viewModel: BookReaderViewModel) :
    Lambda<Unit>(1), Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        viewModel.subscribeEvents.onNext(SubscribeEvent.Error(it.resolveError().code, it.resolveError().desc))
    }
}
