/*
 * Adapts FlowLayout's item click to onKeywordClick, so implementers get the flow as a plain View
 * along with the tapped word's view and index.
 */
package carousel

import android.view.View
import elritix.io.component.widget.FlowLayout

/** A click on one keyword of a keyword flow (hot words, search history): the flow, the word's view and its index. */
interface OnKeywordClickListener : FlowLayout.OnItemClickListener {
    fun onKeywordClick(adapter: View?, view: View, position: Int)

    override fun onItemClick(parent: FlowLayout, view: View, index: Int) = onKeywordClick(parent, view, index)
}
