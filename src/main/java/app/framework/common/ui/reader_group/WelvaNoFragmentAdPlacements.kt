/*
 * Returns a new list holding the single ad placement "chapter_end" on each call.
 */
package app.framework.common.ui.reader_group

class WelvaNoFragmentAdPlacements  : () -> ArrayList<String> {
        override fun invoke(): ArrayList<String> { return arrayListOf("chapter_end") }
}
