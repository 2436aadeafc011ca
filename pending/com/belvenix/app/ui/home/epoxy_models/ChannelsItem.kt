/*
 * Shows a store recommendation's channels as a horizontally scrolling list inside an
 * Epoxy-generated row that fills the width. Epoxy sets recommend and listener, then calls
 * bindChannels. Its first touch of binding inflates the layout and wires the adapter and spacing
 * decoration. It then re-attaches the touch listener and hands the channels to the adapter.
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
internal class ChannelsItem @JvmOverloads constructor(
    context: Context
) : FrameLayout(context, null, 0) {

    private val itemTouchListener by lazy {
        ChannelItemTouchListener(this)
    }

    private val categoryItemAdapter by lazy {
        ChannelAdapter(R.layout.item_home_recommend_channel)
    }

    /**
     * The layout is inflated with attachToRoot false and then added by hand, and only once: on the
     * first call to bindChannels or removeTouchListener.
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
                config.startEdge = 20
                config.endEdge = 20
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
        // Removing before adding keeps one registration across rebinds. RecyclerView keeps item
        // touch listeners in a list and would otherwise hold a duplicate after each bind.
        binding.recyclerView.removeOnItemTouchListener(itemTouchListener)
        binding.recyclerView.addOnItemTouchListener(itemTouchListener)
        categoryItemAdapter.setNewData(recommend.channels)
    }
}
