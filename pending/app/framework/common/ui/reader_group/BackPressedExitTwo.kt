/*
 * Does the same as the other exit action: it only calls finishReader.
 */
package app.framework.common.ui.reader_group

class BackPressedExitTwo(private val fragment: WelvaNoFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.finishReader()
    }
}
