/*
 * A predicate that returns true for every SubscribeIds value, so it rejects nothing.
 */
package app.framework.common.ui.reader_group

import domain.SubscribeIds
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal object BookReaderViewModelRequestSubscribeIds2 : Lambda<Boolean>(1), Function1<SubscribeIds, Boolean> {
    override fun invoke(it: SubscribeIds): Boolean {
        return true
    }
}
