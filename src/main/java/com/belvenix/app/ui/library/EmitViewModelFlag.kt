/*
 * Suspends while emitting 1 into the fragment view model's flow.
 */
package com.belvenix.app.ui.library

suspend inline fun LibraryFragment.emitViewModelFlag() {

    viewModel().flow.emit(1)
}
