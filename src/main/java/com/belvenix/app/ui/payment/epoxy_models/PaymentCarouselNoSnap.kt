/*
 * An Epoxy carousel that lays its items out horizontally, left to right, with no snapping.
 */
package com.belvenix.app.ui.payment.epoxy_models

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.Carousel

class PaymentCarouselNoSnap(context: Context) : Carousel(context) {

    var itemDecoration: RecyclerView.ItemDecoration? = null

    override fun createLayoutManager(): LinearLayoutManager {
        return LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    /**
     * A null factory means Carousel attaches no snap helper, so a fling can stop between items.
     */
    override fun getSnapHelperFactory(): Nothing? {
        return null
    }
}
