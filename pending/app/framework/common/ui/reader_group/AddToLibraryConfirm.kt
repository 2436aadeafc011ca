/*
 * Confirms adding the open book to the library: the view model adds it, the fragment is marked as
 * in the library, and the add is reported to analytics.
 */
package app.framework.common.ui.reader_group

import group.deny.app.analytics.SensorsAnalytics

class AddToLibraryConfirm(private val fragment: WelvaNoFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.viewModel.addToBookshelf()
        fragment.inLibrary = true
        // Source "0" marks this confirm path, while the back-press path sends "3". The status is
        // the text "null" when there is no reading record.
        SensorsAnalytics.trackAddToLibrary(
            fragment.bookId.toString(),
            fragment.viewModel.readingRecord?.status.toString(),
            "0",
            true,
        )
    }
}
