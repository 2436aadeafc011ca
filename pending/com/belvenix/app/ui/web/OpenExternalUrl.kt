/*
 * Acts as a no-argument callback that opens the given URL in ExternalWebActivity using the
 * fragment's context.
 */
package com.belvenix.app.ui.web

class OpenExternalUrl(
    private val fragment: ExternalWebFragment,
    private val url: String,
) : () -> Unit {
    override fun invoke() {
        openUrl()
    }

    private fun openUrl() {
        ExternalWebActivity.open(fragment.requireContext(), url)
    }
}
