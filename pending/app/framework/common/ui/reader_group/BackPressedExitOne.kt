/*
 * Closes the reader when invoked and does nothing else.
 */
package app.framework.common.ui.reader_group

class BackPressedExitOne(private val fragment: WelvaNoFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.finishReader()
    }
}
