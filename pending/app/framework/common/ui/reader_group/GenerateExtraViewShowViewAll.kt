/*
 * Opens ViewAllDialog as a child of the fragment to show the given description, passing the text
 * under "desc" and the reader's dark-theme preference under "nightMode".
 */
package app.framework.common.ui.reader_group

import androidx.core.os.bundleOf
import app.framework.common.ui.reader_group.dialog.ViewAllDialog

internal class GenerateExtraViewShowViewAll(
    private val  fragment: WelvaNoFragment
) : (String) -> Unit {
    override fun invoke(desc: String) {
        ViewAllDialog().apply {
            arguments = bundleOf(
                "desc" to desc,
                "nightMode" to fragment.readerSettings().repository.preferences.fetchIsDarkTheme(),
            )
        }.show(fragment.childFragmentManager, "ViewAllDialog")
    }
}
