/*
 * Zero-argument callback that asks the reader view model for report info, then logs a "title"
 * report click.
 */
package app.framework.common.ui.reader_group

import group.deny.app.analytics.SensorsAnalytics

internal class GenerateExtraViewReportDetail(
    private val  fragment: WelvaNoFragment
) : () -> Unit {
    override fun invoke() {
        fragment.readerViewModel.getReportInfo()
        SensorsAnalytics.logReportClick("title")
    }
}
