/*
 * A frame view holding a horizontal Epoxy RecyclerView. init inflates the layout and sets a
 * CenterLayoutManager, a carousel item decoration and an inner controller. Callers set models and
 * scrollPosition and then call applyModels, which hands the list to the controller and smoothly
 * scrolls to scrollPosition 100 ms later. runPosted does that same scroll for a given scroller.
 */
package com.belvenix.app.ui.payment.epoxy_models

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import carousel.CarouselConfig
import carousel.CarouselItemDecoration
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.belvenix.app.widgets.CenterLayoutManager
import app.binding.EpoxyRecyclerBinding
import dmw.mangacat.app.R

@SuppressLint("ViewConstructor")
class PaymentHorizontalScroller(context: Context) : FrameLayout(context) {

    private val binding: EpoxyRecyclerBinding by lazy {
        LayoutInflater.from(context).inflate(R.layout.item_payment_sku_group_layout, this, false)
            .run {
                this@PaymentHorizontalScroller.addView(this)
                EpoxyRecyclerBinding.bind(this)
            }
    }
    private val controller = object : EpoxyController() {

        private var currentModels: List<EpoxyModel<*>>? = null

        override fun buildModels() {
            // currentModels is assigned in setModels before requestModelBuild, so a build that
            // happens before any setModels call would throw on the null.
            add(currentModels!!)
        }

        fun setModels(models: List<EpoxyModel<*>>) {
            currentModels = models
            requestModelBuild()
        }
    }
    /**
     * JvmField exposes this as a plain field to Java callers, with no getter or setter.
     */
    @JvmField var scrollPosition = 0

    var models: List<EpoxyModel<*>> = emptyList()

    init {
        binding.recyclerView.setLayoutManager(CenterLayoutManager(context))
        binding.recyclerView.addItemDecoration(
            CarouselItemDecoration(
                CarouselConfig(0).apply {
                    startPadding = 20
                    endPadding = 20
                    topPadding = 0
                    bottomPadding = 0
                    itemSpacing = 12
                    offset = 0
                }
            )
        )
        binding.recyclerView.setController(controller)
    }

    fun applyModels() {
        controller.setModels(models)
        // The delay gives the requested model build time to apply before scrolling, so the target
        // position can exist; scrollPosition is read when the delayed step runs.
        binding.recyclerView.postDelayed({
            binding.recyclerView.smoothScrollToPosition(scrollPosition)
        }, 100)
    }

    companion object {
        /** The deferred step of [applyModels]: scrolls [scroller] to its scrollPosition. */
        @JvmStatic
        fun runPosted(scroller: PaymentHorizontalScroller) {
            scroller.binding.recyclerView.smoothScrollToPosition(scroller.scrollPosition)
        }
    }
}
