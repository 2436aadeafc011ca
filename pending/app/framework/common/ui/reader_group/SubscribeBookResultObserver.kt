/*
 * Handles the result of subscribing to a book. Success reloads the current chapter with the
 * loading indicator on, while an error turns loading off and toasts a hint from
 * AppUtils.getErrorHint. Other states are ignored.
 */
package app.framework.common.ui.reader_group

import b9.ParcelReader
import group.deny.app.util.ToastUtils
import te.CostBookState
import te.ErrorState2
import te.SuccessState
import app.book.dao.AppUtils

class SubscribeBookResultObserver(
    private val fragment: WelvaNoFragment
) : Function1<CostBookState<*>, Unit> {

    public override fun invoke(state: CostBookState<*>) {
        val status: te.State = state.status
        // On success the cache is cleared and the current chapter re-requested right away; then the
        // book's paid state is recorded.
        if (status == SuccessState) {
            this.fragment.readerViewModel().clearChapterCache()

            val index: Int = this.fragment.getCurrentChapterIndex()
            this.fragment.setLoading(true)
            this.fragment.readerViewModel().requestChapterDelayed(0L, index, true)

            // The paid state recorded is the inverse of isFreeBook, so a free book is stored as
            // false.
            val isPaidBook = !this.fragment.isFreeBook
            ParcelReader.updateBookState(this.fragment.getBookId(), isPaidBook)
        } else if (status is ErrorState2) {
            // Loading is switched off only on error, because the success branch leaves it on while
            // the chapter request runs.
            this.fragment.setLoading(false)

            val hint: String = AppUtils.getErrorHint(
                this.fragment.requireContext(), status.message, status.code
            )
            ToastUtils.showToast(this.fragment.requireContext(), hint)
        }
    }
}
