package com.belvenix.app.ui.home.epoxy_models

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.Carousel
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
    var itemDecoration: RecyclerView.ItemDecoration? = null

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
