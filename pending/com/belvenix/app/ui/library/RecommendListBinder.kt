/*
 * Fills the select adapter's empty view with a recommendation. It sets the title to the Recommend
 * name and configures the horizontal list inside that view. Nothing happens when the adapter has
 * no empty view.
 */
package com.belvenix.app.ui.library

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyRecyclerView
import dmw.mangacat.app.R
import app.model.Recommend
import widget.RecyclerEdgeSpacing

class RecommendListBinder(private val fragment: LibraryFragment) :
    (Recommend) -> Unit {

    override fun invoke(recommend: Recommend) {
        val emptyView = fragment.selectAdapter().emptyView
        if (emptyView != null) {
            emptyView.findViewById<TextView>(R.id.state_empty_recommend_title).text =
                recommend.name
            val epoxyRecyclerView =
                emptyView.findViewById<EpoxyRecyclerView>(R.id.state_empty_recommend)
            // The fragment keeps this list even when the lookup returns null, because the
            // assignment comes before the null-safe block.
            fragment.recyclerView = epoxyRecyclerView
            epoxyRecyclerView?.apply view@{
                layoutManager = LinearLayoutManager(fragment.requireContext(), LinearLayoutManager.HORIZONTAL, false)
                // Items count as seen once 75 percent of them is visible, and the fragment's
                // shared tracker is attached to this list.
                fragment.epoxyVisibilityTracker.apply {
                    partialImpressionThresholdPercentage = 75
                    attach(this@view)
                }
                // The adapter is dropped at once, with no delay, when the list leaves the window.
                setRemoveAdapterWhenDetachedFromWindow(true)
                setDelayMsWhenRemovingAdapterOnDetach(0)
                RecyclerEdgeSpacing(false, 6).attach(this)
                F0(RecommendScrollListener(recommend, fragment))
            }
        }
    }
}
