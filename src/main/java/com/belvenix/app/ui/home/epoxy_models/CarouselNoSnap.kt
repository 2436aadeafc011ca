package com.belvenix.app.ui.home.epoxy_models

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.ModelProp

class CarouselNoSnap @JvmOverloads constructor(
    context: Context
) : Carousel(context) {

    /**
     * With no snap helper, the items scroll freely and stop wherever the fling ends.
     */
    override fun getSnapHelperFactory(): Nothing? {
        return null
    }

    @ModelProp
    @set:JvmName("assignItemDecoration")
    var itemDecoration: RecyclerView.ItemDecoration? = null

    /** Sets [itemDecoration] (the name the carousel model calls). */
    fun setItemDecoration(decoration: RecyclerView.ItemDecoration?) {
        itemDecoration = decoration
    }

    /**
     * The controller whose pending model build is cancelled when the carousel is cleared; models
     * are handed over with setModels, so none is kept here unless a caller sets one.
     */
    var L1: EpoxyController? = null

    /** swapAdapter under the short name the carousel model calls. */
    fun C0(adapter: RecyclerView.Adapter<*>?, removeAndRecycleExistingViews: Boolean) =
        swapAdapter(adapter, removeAndRecycleExistingViews)

    @JvmField
    @ModelProp
    var flag = false


    /**
     * Horizontal and not reversed, so the first item sits at the start edge.
     */
    override fun createLayoutManager(): LinearLayoutManager {
        return LinearLayoutManager(context, HORIZONTAL, false)
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }
}
