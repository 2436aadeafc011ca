/*
 * Packs two deferred calls into one type that serves both as a Runnable and as an RxJava Action.
 * The kind given to the constructor fixes which call run makes.
 */
package app.framework.common.ui.reader_group

import com.belvenix.app.ui.reader.end.EndViewModel
import com.belvenix.app.ui.search.hint.SearchHintViewModel
import io.reactivex.functions.Action
import app.model.EndPageBook
import state.TypedState
import state.SuccessState

/**
 * A step that runs later for its [owner], chosen by [kind]: 3 hands the end page's collected
 * books ([value]) to the end view model's coupon state, 4 removes the search word [value] from the
 * search history.
 */
class DelegatingRunnable(private val kind: Int, private val owner: Any, private val value: Any?) : Runnable, Action {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            // The cast throws ClassCastException if owner or value has another type. The list goes
            // out wrapped in a success state.
            3 -> (owner as EndViewModel).couponSubject.onNext(TypedState(SuccessState, value as List<EndPageBook>))
            // value must be a String, the exact word to remove.
            4 -> (owner as SearchHintViewModel).deleteHistory(value as String)
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}
