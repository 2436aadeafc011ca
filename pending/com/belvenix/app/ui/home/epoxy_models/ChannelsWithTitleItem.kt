/*
 * Builds the same nested horizontal list as ChannelsItem, but fills it from recommend.banners. It
 * uses the title-bearing item layout, its own touch listener class and narrower edges (15 instead
 * of 20). Epoxy sets the props and then calls bindChannels, and the lazy binding inflates and
 * configures the list on its first access.
 */
package com.belvenix.app.ui.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.NestedRecyclerBinding
import carousel.CarouselConfig
import carousel.CarouselConfigBuilder
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import dmw.mangacat.app.R
import app.model.StoreRecommend

@ModelView(
    autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT
)
internal class ChannelsWithTitleItem @JvmOverloads constructor(
    context: Context
) : FrameLayout(context, null, 0) {

    private val itemTouchListener by lazy {
        ChannelsWithTitleClickListener(this)
    }

    private val categoryItemAdapter by lazy {
        ChannelWithTitleAdapter(R.layout.item_home_recommend_channel_with_title)
    }

    /**
     * The binding is built once per view, so later binds reuse the same adapter, layout manager
     * and decoration and never add the decoration twice.
     */
    private val binding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.recommend_home_channels, this, false)
        addView(view)
        NestedRecyclerBinding.bind(view).also {
            it.recyclerView.run {
                layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                adapter = categoryItemAdapter
                val config = CarouselConfigBuilder(0)
                config.startEdge = 15
                config.endEdge = 15
                config.itemSpacing = 12
                config.lineSpacing = 12
                addItemDecoration(CarouselConfig(config))
            }
        }
    }

    @ModelProp
    lateinit var recommend: StoreRecommend

    @CallbackProp
    var listener: ((String, String) -> Unit)? = null

    fun removeTouchListener() {
        binding.recyclerView.removeOnItemTouchListener(itemTouchListener)
    }

    @AfterPropsSet
    fun bindChannels() {
        // Remove-then-add keeps exactly one registration of the touch listener, however often the
        // row is rebound.
        binding.recyclerView.removeOnItemTouchListener(itemTouchListener)
        binding.recyclerView.addOnItemTouchListener(itemTouchListener)
        binding.recyclerView.isFocusableInTouchMode = false
        binding.recyclerView.requestFocus()
        // Each bind replaces the adapter's whole list with the banners of the current recommend.
        categoryItemAdapter.setNewData(recommend.banners)
    }
}
