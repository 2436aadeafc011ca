/*
 * Ignores the ids and re-emits the stored recommendDialog through recommendDialogSubject, doing
 * nothing while it is null.
 */
package com.belvenix.app.ui.library

private class RecommendDialogEmitter(
    private val model: LibraryViewModel
) : (List<Int>) -> Unit {
    override fun invoke(ids: List<Int>) {
        model.recommendDialog?.let {
            model.recommendDialogSubject.onNext(it)
        }
    }
}
