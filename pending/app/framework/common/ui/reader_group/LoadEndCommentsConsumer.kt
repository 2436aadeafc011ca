/*
 * Caches one copy of the received end comments under the chapter id and publishes a second copy
 * paired with that same id.
 */
package app.framework.common.ui.reader_group

import kotlin.Pair
import nc.EndComment

internal class LoadEndCommentsConsumer(
    private val chapterId: Int,
    private val model: BookReaderViewModel
) : (List<EndComment>) -> Unit {

    override fun invoke(list: List<EndComment>) {
        model.endCommentsCache.put(chapterId, list.toList())
        model.endCommentsSubject.onNext(Pair(chapterId, list.toList()))
    }
}
