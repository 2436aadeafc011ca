/*
 * Wraps each ChapterSubscribeInfo in SubscribeEvent.Info and emits it on
 * viewModel.subscribeEvents, so observers of that subject receive the result as an event.
 */
package app.framework.common.ui.reader_group

import domain.ChapterSubscribeInfo
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import subscription.SubscribeEvent

internal class BookReaderViewModelRequestSubscribeInfoDisposable1(private val viewModel: BookReaderViewModel) :
    Lambda<Unit>(1), Function1<ChapterSubscribeInfo, Unit> {
    override fun invoke(it: ChapterSubscribeInfo) {
        viewModel.subscribeEvents.onNext(SubscribeEvent.Info(it))
    }
}
