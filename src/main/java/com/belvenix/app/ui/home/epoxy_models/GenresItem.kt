/*
 * Home row that shows a horizontal carousel of genres taken from a StoreRecommend. The binding is
 * built lazily, and that first inflation also sets up a horizontal LinearLayoutManager, the genre
 * adapter and the spacing decoration. bindGenres reads recommend.categoryNew, so recommend must be
 * assigned before it is called.
 */
package com.belvenix.app.ui.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.NestedListBinding
import carousel.CarouselConfig
import carousel.CarouselDecoration
import dmw.mangacat.app.R
import app.model.StoreCategoryNew
import app.model.StoreRecommend

class GenresItem @JvmOverloads constructor(
    context: Context
) : FrameLayout(context, null, 0) {

    private val genresItemAdapter by lazy { GenreAdapter(R.layout.item_home_recommend_genre) }
    /**
     * One listener instance, so the remove-then-add step in bindGenres never registers it twice.
     */
    private val itemTouchListener by lazy { GenresItemClickListener(this) }
    private val binding by lazy {
        NestedListBinding.bind(LayoutInflater.from(context).inflate(R.layout.recommend_home_geners, this, false).also { addView(it) }).apply {
            recyclerView.layoutManager =
                    LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
            recyclerView.adapter = genresItemAdapter
            recyclerView.addItemDecoration(CarouselDecoration(CarouselConfig(0).apply {
                startGap = 20
                endGap = 8
                verticalGap = 0
                startPadding = 20
                endPadding = 16
                itemSpacing = 12
            }))
        }
    }

    var listener: ((StoreCategoryNew) -> Unit)? = null
    lateinit var recommend: StoreRecommend

    fun addTouchListener(){
        binding.recyclerView.removeOnItemTouchListener(itemTouchListener)
    }
    fun bindGenres() {
        // Removing the listener first stops repeated binds from stacking duplicate touch listeners
        // on the RecyclerView.
        binding.recyclerView.removeOnItemTouchListener(itemTouchListener)
        binding.recyclerView.addOnItemTouchListener(itemTouchListener)
        // Throws UninitializedPropertyAccessException if recommend was never assigned.
        genresItemAdapter.setNewData(recommend.categoryNew)
    }
}
