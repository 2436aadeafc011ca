/*
 * Forwards recommendation exposure or click tracking to the home view model, tagged with the
 * details page as its source.
 */
package com.belvenix.app.ui.bookdetail

class RecommendTrackAction(private val fragment: BookDetailFragment) :
    (String, Boolean, Int) -> Unit {
    override fun invoke(recommendId: String, isClick: Boolean, status: Int) {
        // Arguments are reordered here: status comes before the page name, and isClick comes last.
        fragment.homeViewModel.value.trackBookItemFullVisible(
            recommendId,
            status,
            "details",
            isClick
        )
    }
}
