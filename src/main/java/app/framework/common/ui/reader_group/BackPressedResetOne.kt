/*
 * On back press, calls refreshChapter(0, false) on the view model instead of closing the reader.
 */
package app.framework.common.ui.reader_group

class BackPressedResetOne(private val fragment: WelvaNoFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.viewModel.refreshChapter(0, false)
    }
}
