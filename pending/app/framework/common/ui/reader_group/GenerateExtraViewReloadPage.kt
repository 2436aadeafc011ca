/*
 * Zero-argument callback that forwards straight to the fragment's reloadChapter.
 */
package app.framework.common.ui.reader_group

internal class GenerateExtraViewReloadPage(
    private val  fragment: WelvaNoFragment
) : () -> Unit {
    override fun invoke() {
        fragment.reloadChapter()
    }
}
