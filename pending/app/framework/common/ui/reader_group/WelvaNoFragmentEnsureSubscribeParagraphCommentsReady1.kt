/*
 * Forwards each paragraph comments pair, an Int with a String-to-Int map, unchanged to the
 * fragment's onParagraphCommentsReady.
 */
package app.framework.common.ui.reader_group

internal class WelvaNoFragmentEnsureSubscribeParagraphCommentsReady1(
    private val welvaNoFragment: WelvaNoFragment,
) : Function1<Pair<Int, Map<String, Int>>, Unit> {
    override fun invoke(data: Pair<Int, Map<String, Int>>) {
        welvaNoFragment.onParagraphCommentsReady(data)
    }
}
